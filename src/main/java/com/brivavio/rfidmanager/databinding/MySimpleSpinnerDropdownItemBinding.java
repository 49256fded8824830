/*
 * Wraps a layout whose root is itself a CheckedTextView, exposing that one view both as the root
 * and as text1, with no lookups by ID.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class MySimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private MySimpleSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MySimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.my_simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, a null root is the only case checked, and it throws before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as text1, so both fields point to the same view, and a root of any other
    // type throws ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new MySimpleSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
