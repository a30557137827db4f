/*
 * Binds the more layout: a RelativeLayout root with a WebView and three buttons. inflate builds
 * the tree and passes it to bind. bind looks up bckbt, moreweb, zoomin and zoomout in that order,
 * and stores the root itself as relweb2. The first absent id ends binding with a
 * NullPointerException that names it.
 */
package com.gallaTix.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallaTix.viewer.R;

public final class MoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bckbt;

  @NonNull
  public final WebView moreweb;

  @NonNull
  public final RelativeLayout relweb2;

  @NonNull
  public final Button zoomin;

  @NonNull
  public final Button zoomout;

  private MoreBinding(@NonNull RelativeLayout rootView, @NonNull Button bckbt,
      @NonNull WebView moreweb, @NonNull RelativeLayout relweb2, @NonNull Button zoomin,
      @NonNull Button zoomout) {
    this.rootView = rootView;
    this.bckbt = bckbt;
    this.moreweb = moreweb;
    this.relweb2 = relweb2;
    this.zoomin = zoomin;
    this.zoomout = zoomout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below, so bind
    // searches the layout's root, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result breaks out with id set to the id that failed, and the code after the block
    // reports it.
    missingId: {
      id = R.id.bckbt;
      Button bckbt = ViewBindings.findChildViewById(rootView, id);
      if (bckbt == null) {
        break missingId;
      }

      id = R.id.moreweb;
      WebView moreweb = ViewBindings.findChildViewById(rootView, id);
      if (moreweb == null) {
        break missingId;
      }

      // relweb2 is the root cast, not a lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, after bckbt and moreweb were already found.
      RelativeLayout relweb2 = (RelativeLayout) rootView;

      id = R.id.zoomin;
      Button zoomin = ViewBindings.findChildViewById(rootView, id);
      if (zoomin == null) {
        break missingId;
      }

      id = R.id.zoomout;
      Button zoomout = ViewBindings.findChildViewById(rootView, id);
      if (zoomout == null) {
        break missingId;
      }

      // rootView and relweb2 are passed as the same object, so getRoot() and relweb2 return one
      // view.
      return new MoreBinding((RelativeLayout) rootView, bckbt, moreweb, relweb2, zoomin, zoomout);
    }
    // id is the id of the lookup that broke out of the block, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
