/*
 * Binds the vidview layout: a RelativeLayout root holding a VideoView, a WebView and five buttons.
 * inflate builds the tree and hands it to bind. bind looks up bck, helprec2, lower, playvid,
 * startmedia2, stopmedia2 and upper in that order, and stores the root itself as relweb. The first
 * absent id ends binding with a NullPointerException that names it, and the private constructor
 * runs only after all seven lookups succeed.
 */
package com.gallaTix.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallaTix.viewer.R;

public final class VidviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bck;

  @NonNull
  public final Button helprec2;

  /**
   * The only VideoView in the layout; upper is the WebView.
   */
  @NonNull
  public final VideoView lower;

  @NonNull
  public final Button playvid;

  /**
   * Filled by bind with the root view itself, not by an id lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout relweb;

  @NonNull
  public final Button startmedia2;

  @NonNull
  public final Button stopmedia2;

  @NonNull
  public final WebView upper;

  private VidviewBinding(@NonNull RelativeLayout rootView, @NonNull Button bck,
      @NonNull Button helprec2, @NonNull VideoView lower, @NonNull Button playvid,
      @NonNull RelativeLayout relweb, @NonNull Button startmedia2, @NonNull Button stopmedia2,
      @NonNull WebView upper) {
    this.rootView = rootView;
    this.bck = bck;
    this.helprec2 = helprec2;
    this.lower = lower;
    this.playvid = playvid;
    this.relweb = relweb;
    this.startmedia2 = startmedia2;
    this.stopmedia2 = stopmedia2;
    this.upper = upper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VidviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VidviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that bind searches the layout's own root; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.vidview, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VidviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every null result breaks out of this block with id holding the id that failed; success
    // returns from inside the block.
    missingId: {
      id = R.id.bck;
      Button bck = ViewBindings.findChildViewById(rootView, id);
      if (bck == null) {
        break missingId;
      }

      id = R.id.helprec2;
      Button helprec2 = ViewBindings.findChildViewById(rootView, id);
      if (helprec2 == null) {
        break missingId;
      }

      id = R.id.lower;
      VideoView lower = ViewBindings.findChildViewById(rootView, id);
      if (lower == null) {
        break missingId;
      }

      id = R.id.playvid;
      Button playvid = ViewBindings.findChildViewById(rootView, id);
      if (playvid == null) {
        break missingId;
      }

      // The cast sits between the playvid and startmedia2 lookups, so a root that is not a
      // RelativeLayout throws ClassCastException once the first four views have been found.
      RelativeLayout relweb = (RelativeLayout) rootView;

      id = R.id.startmedia2;
      Button startmedia2 = ViewBindings.findChildViewById(rootView, id);
      if (startmedia2 == null) {
        break missingId;
      }

      id = R.id.stopmedia2;
      Button stopmedia2 = ViewBindings.findChildViewById(rootView, id);
      if (stopmedia2 == null) {
        break missingId;
      }

      id = R.id.upper;
      WebView upper = ViewBindings.findChildViewById(rootView, id);
      if (upper == null) {
        break missingId;
      }

      // rootView and relweb are the same view, so getRoot() and relweb match.
      return new VidviewBinding((RelativeLayout) rootView, bck, helprec2, lower, playvid, relweb,
          startmedia2, stopmedia2, upper);
    }
    // For example, if every view but upper is present, id here is R.id.upper, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
