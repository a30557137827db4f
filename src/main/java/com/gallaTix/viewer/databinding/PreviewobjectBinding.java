/*
 * Binds the previewobject layout: a RelativeLayout root with a WebView and two buttons. inflate
 * builds the tree and passes it to bind. bind looks up bk, crobview and prevmore in order, and
 * keeps the root itself as relweb. The first absent id produces a NullPointerException that names
 * it, and the constructor runs only when all three are found.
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

public final class PreviewobjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bk;

  @NonNull
  public final WebView crobview;

  @NonNull
  public final Button prevmore;

  @NonNull
  public final RelativeLayout relweb;

  private PreviewobjectBinding(@NonNull RelativeLayout rootView, @NonNull Button bk,
      @NonNull WebView crobview, @NonNull Button prevmore, @NonNull RelativeLayout relweb) {
    this.rootView = rootView;
    this.bk = bk;
    this.crobview = crobview;
    this.prevmore = prevmore;
    this.relweb = relweb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewobjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewobjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens below, so bind receives the layout
    // root, and with attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.previewobject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewobjectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out with id left at that lookup, for example R.id.crobview when bk
    // exists but crobview does not.
    missingId: {
      id = R.id.bk;
      Button bk = ViewBindings.findChildViewById(rootView, id);
      if (bk == null) {
        break missingId;
      }

      id = R.id.crobview;
      WebView crobview = ViewBindings.findChildViewById(rootView, id);
      if (crobview == null) {
        break missingId;
      }

      id = R.id.prevmore;
      Button prevmore = ViewBindings.findChildViewById(rootView, id);
      if (prevmore == null) {
        break missingId;
      }

      // relweb is the root cast rather than a found child, so it comes after the lookups and a
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout relweb = (RelativeLayout) rootView;

      // The root is passed twice, as rootView and as relweb, so both refer to one view.
      return new PreviewobjectBinding((RelativeLayout) rootView, bk, crobview, prevmore, relweb);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
