package com.gallaTix.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallaTix.viewer.R;

/**
 * A view binding class for the layout {@code R.layout.content_projection}.
 *
 * <p>This class was <em>automatically generated</em> by AndroidX
 * ViewBinding. Changes made to this class will be
 * ignored unless {@code R.layout.content_projection} is changed.</p>
 */
public final class ContentProjectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentProjectionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProjectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_projection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProjectionBinding bind(@NonNull View rootView) {
    // This layout has no child lookups that would otherwise touch rootView, so null is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The binding holds only the root. The layout root must be a ConstraintLayout.
    return new ContentProjectionBinding((ConstraintLayout) rootView);
  }
}
