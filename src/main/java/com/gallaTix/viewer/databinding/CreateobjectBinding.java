/*
 * Holds typed references to the views of the createobject layout: a RelativeLayout root plus
 * buttons, EditText fields and one WebView. inflate builds the view tree from
 * R.layout.createobject and passes it to bind. bind looks up each required child id in a fixed
 * order and either returns a fully populated instance or throws a NullPointerException naming the
 * first id it could not find. Every field is final and set once in the private constructor, so an
 * instance can only come from inflate or bind, and the fields point at the same view objects that
 * sit in the inflated tree.
 */
package com.gallaTix.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallaTix.viewer.R;

public final class CreateobjectBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind also stores this same object in
   * relcreateobject.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addvert;

  @NonNull
  public final Button addvertnum;

  @NonNull
  public final WebView adweb;

  @NonNull
  public final Button changeface;

  @NonNull
  public final Button changevert;

  @NonNull
  public final Button crobhelp;

  @NonNull
  public final Button donechrem;

  @NonNull
  public final Button donechremface;

  @NonNull
  public final EditText fnum;

  @NonNull
  public final Button moreforob;

  @NonNull
  public final Button previewob;

  /**
   * Not looked up by id: bind fills it with the root view itself, so relcreateobject and getRoot()
   * return one and the same view.
   */
  @NonNull
  public final RelativeLayout relcreateobject;

  @NonNull
  public final Button removeface;

  @NonNull
  public final Button removevert;

  @NonNull
  public final EditText v1;

  @NonNull
  public final EditText v2;

  @NonNull
  public final EditText v3;

  @NonNull
  public final EditText vnum;

  @NonNull
  public final EditText xval;

  @NonNull
  public final EditText yval;

  @NonNull
  public final EditText zval;

  private CreateobjectBinding(@NonNull RelativeLayout rootView, @NonNull Button addvert,
      @NonNull Button addvertnum, @NonNull WebView adweb, @NonNull Button changeface,
      @NonNull Button changevert, @NonNull Button crobhelp, @NonNull Button donechrem,
      @NonNull Button donechremface, @NonNull EditText fnum, @NonNull Button moreforob,
      @NonNull Button previewob, @NonNull RelativeLayout relcreateobject,
      @NonNull Button removeface, @NonNull Button removevert, @NonNull EditText v1,
      @NonNull EditText v2, @NonNull EditText v3, @NonNull EditText vnum, @NonNull EditText xval,
      @NonNull EditText yval, @NonNull EditText zval) {
    this.rootView = rootView;
    this.addvert = addvert;
    this.addvertnum = addvertnum;
    this.adweb = adweb;
    this.changeface = changeface;
    this.changevert = changevert;
    this.crobhelp = crobhelp;
    this.donechrem = donechrem;
    this.donechremface = donechremface;
    this.fnum = fnum;
    this.moreforob = moreforob;
    this.previewob = previewob;
    this.relcreateobject = relcreateobject;
    this.removeface = removeface;
    this.removevert = removevert;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vnum = vnum;
    this.xval = xval;
    this.yval = yval;
    this.zval = zval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateobjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a container
    // itself, for example by setting it as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateobjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for building layout params, with attachToRoot
    // false; attaching is done separately below, because with attachToRoot true inflate would
    // return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.createobject, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView,
    // so a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateobjectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed, and all of them share the single error path below; the success path returns from
    // inside the block. For example, if addvert and addvertnum are found but adweb is not, id
    // equals R.id.adweb at the break and the message names that id.
    missingId: {
      id = R.id.addvert;
      Button addvert = ViewBindings.findChildViewById(rootView, id);
      if (addvert == null) {
        break missingId;
      }

      id = R.id.addvertnum;
      Button addvertnum = ViewBindings.findChildViewById(rootView, id);
      if (addvertnum == null) {
        break missingId;
      }

      id = R.id.adweb;
      WebView adweb = ViewBindings.findChildViewById(rootView, id);
      if (adweb == null) {
        break missingId;
      }

      id = R.id.changeface;
      Button changeface = ViewBindings.findChildViewById(rootView, id);
      if (changeface == null) {
        break missingId;
      }

      id = R.id.changevert;
      Button changevert = ViewBindings.findChildViewById(rootView, id);
      if (changevert == null) {
        break missingId;
      }

      id = R.id.crobhelp;
      Button crobhelp = ViewBindings.findChildViewById(rootView, id);
      if (crobhelp == null) {
        break missingId;
      }

      id = R.id.donechrem;
      Button donechrem = ViewBindings.findChildViewById(rootView, id);
      if (donechrem == null) {
        break missingId;
      }

      id = R.id.donechremface;
      Button donechremface = ViewBindings.findChildViewById(rootView, id);
      if (donechremface == null) {
        break missingId;
      }

      id = R.id.fnum;
      EditText fnum = ViewBindings.findChildViewById(rootView, id);
      if (fnum == null) {
        break missingId;
      }

      id = R.id.moreforob;
      Button moreforob = ViewBindings.findChildViewById(rootView, id);
      if (moreforob == null) {
        break missingId;
      }

      id = R.id.previewob;
      Button previewob = ViewBindings.findChildViewById(rootView, id);
      if (previewob == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout; that
      // happens after the first eleven lookups succeed and before removeface is looked up.
      RelativeLayout relcreateobject = (RelativeLayout) rootView;

      id = R.id.removeface;
      Button removeface = ViewBindings.findChildViewById(rootView, id);
      if (removeface == null) {
        break missingId;
      }

      id = R.id.removevert;
      Button removevert = ViewBindings.findChildViewById(rootView, id);
      if (removevert == null) {
        break missingId;
      }

      id = R.id.v1;
      EditText v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      EditText v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      EditText v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.vnum;
      EditText vnum = ViewBindings.findChildViewById(rootView, id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.xval;
      EditText xval = ViewBindings.findChildViewById(rootView, id);
      if (xval == null) {
        break missingId;
      }

      id = R.id.yval;
      EditText yval = ViewBindings.findChildViewById(rootView, id);
      if (yval == null) {
        break missingId;
      }

      id = R.id.zval;
      EditText zval = ViewBindings.findChildViewById(rootView, id);
      if (zval == null) {
        break missingId;
      }

      // Reached only when all 20 lookups above returned non-null; the first and thirteenth
      // constructor arguments are the same view.
      return new CreateobjectBinding((RelativeLayout) rootView, addvert, addvertnum, adweb,
          changeface, changevert, crobhelp, donechrem, donechremface, fnum, moreforob, previewob,
          relcreateobject, removeface, removevert, v1, v2, v3, vnum, xval, yval, zval);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
