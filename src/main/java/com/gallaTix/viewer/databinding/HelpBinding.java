/*
 * Binds the help layout: a RelativeLayout root holding one WebView, helpappview. inflate builds
 * the tree, and bind finds that single view or throws a NullPointerException naming its id.
 */
package com.gallaTix.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallaTix.viewer.R;

public final class HelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView helpappview;

  private HelpBinding(@NonNull RelativeLayout rootView, @NonNull WebView helpappview) {
    this.rootView = rootView;
    this.helpappview = helpappview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout root; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // With one view to find, the error is thrown inline and no labelled block is needed.
    int id = R.id.helpappview;
    WebView helpappview = ViewBindings.findChildViewById(rootView, id);
    if (helpappview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new HelpBinding((RelativeLayout) rootView, helpappview);
  }
}
