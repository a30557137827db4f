/*
 * Looks up every view of the activity_main layout once and holds them as non-null fields, so
 * callers use typed references instead of repeated findViewById calls. inflate builds the view
 * tree and hands it to bind, which checks each required id in turn and either returns a filled
 * binding or throws, naming the first id it could not find. The root is itself a ScrollView and
 * fills both rootView and outscroll.
 */
package com.gallaTix.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallaTix.viewer.R;
import com.startapp.sdk.ads.banner.Banner;

/**
 * A view binding class for the layout {@code R.layout.activity_main}.
 *
 * <p>This class was <em>automatically generated</em> by AndroidX
 * ViewBinding. Changes made to this class will be
 * ignored unless {@code R.layout.activity_main} is changed.</p>
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Banner adbanner;

  @NonNull
  public final WebView adweb2;

  @NonNull
  public final Button backvid;

  @NonNull
  public final Button createob;

  @NonNull
  public final Button htmview;

  @NonNull
  public final Button morph;

  @NonNull
  public final Button obview;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final ScrollView outscroll;

  @NonNull
  public final Button particle;

  @NonNull
  public final RelativeLayout relmainmp;

  @NonNull
  public final Button starthelp;

  @NonNull
  public final Button vector;

  @NonNull
  public final EditText vidurltext;

  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Banner adbanner,
      @NonNull WebView adweb2, @NonNull Button backvid, @NonNull Button createob,
      @NonNull Button htmview, @NonNull Button morph, @NonNull Button obview,
      @NonNull ScrollView outscroll, @NonNull Button particle, @NonNull RelativeLayout relmainmp,
      @NonNull Button starthelp, @NonNull Button vector, @NonNull EditText vidurltext) {
    this.rootView = rootView;
    this.adbanner = adbanner;
    this.adweb2 = adweb2;
    this.backvid = backvid;
    this.createob = createob;
    this.htmview = htmview;
    this.morph = morph;
    this.obview = obview;
    this.outscroll = outscroll;
    this.particle = particle;
    this.relmainmp = relmainmp;
    this.starthelp = starthelp;
    this.vector = vector;
    this.vidurltext = vidurltext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and added by hand afterwards, so root
   * stays the layout's own root view even when a parent is given, while the parent still supplies
   * layout parameters during inflation. Passing attachToParent as true requires a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView; otherwise the cast made for outscroll throws ClassCastException
   * after the first seven lookups have run.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the view that was missing. For example, if morph is absent, the first five
    // lookups succeed, the sixth breaks, and the message below names the morph id.
    missingId: {
      id = R.id.adbanner;
      // A null result means no view with this id exists under rootView.
      Banner adbanner = ViewBindings.findChildViewById(rootView, id);
      if (adbanner == null) {
        break missingId;
      }

      id = R.id.adweb2;
      WebView adweb2 = ViewBindings.findChildViewById(rootView, id);
      if (adweb2 == null) {
        break missingId;
      }

      id = R.id.backvid;
      Button backvid = ViewBindings.findChildViewById(rootView, id);
      if (backvid == null) {
        break missingId;
      }

      id = R.id.createob;
      Button createob = ViewBindings.findChildViewById(rootView, id);
      if (createob == null) {
        break missingId;
      }

      id = R.id.htmview;
      Button htmview = ViewBindings.findChildViewById(rootView, id);
      if (htmview == null) {
        break missingId;
      }

      id = R.id.morph;
      Button morph = ViewBindings.findChildViewById(rootView, id);
      if (morph == null) {
        break missingId;
      }

      id = R.id.obview;
      Button obview = ViewBindings.findChildViewById(rootView, id);
      if (obview == null) {
        break missingId;
      }

      ScrollView outscroll = (ScrollView) rootView;

      id = R.id.particle;
      Button particle = ViewBindings.findChildViewById(rootView, id);
      if (particle == null) {
        break missingId;
      }

      id = R.id.relmainmp;
      RelativeLayout relmainmp = ViewBindings.findChildViewById(rootView, id);
      if (relmainmp == null) {
        break missingId;
      }

      id = R.id.starthelp;
      Button starthelp = ViewBindings.findChildViewById(rootView, id);
      if (starthelp == null) {
        break missingId;
      }

      id = R.id.vector;
      Button vector = ViewBindings.findChildViewById(rootView, id);
      if (vector == null) {
        break missingId;
      }

      id = R.id.vidurltext;
      EditText vidurltext = ViewBindings.findChildViewById(rootView, id);
      if (vidurltext == null) {
        break missingId;
      }

      return new ActivityMainBinding((ScrollView) rootView, adbanner, adweb2, backvid, createob,
          htmview, morph, obview, outscroll, particle, relmainmp, starthelp, vector, vidurltext);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
