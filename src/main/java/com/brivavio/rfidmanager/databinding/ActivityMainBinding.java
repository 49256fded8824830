/*
 * Binds the activity_main layout to typed fields. inflate loads the layout and passes its root to
 * bind, which looks up each required child by id and either builds the binding or throws, naming
 * the first view it could not find. The root and the four RelativeLayout and one FrameLayout
 * references are final, so callers use them directly without repeating lookups.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llAutomaticModeOutput;

  @NonNull
  public final RelativeLayout llEpcWriteReadTest;

  @NonNull
  public final RelativeLayout llParameterSet;

  @NonNull
  public final RelativeLayout llReadWriteDeviceConnect;

  @NonNull
  public final FrameLayout rlLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llAutomaticModeOutput, @NonNull RelativeLayout llEpcWriteReadTest,
      @NonNull RelativeLayout llParameterSet, @NonNull RelativeLayout llReadWriteDeviceConnect,
      @NonNull FrameLayout rlLayout) {
    this.rootView = rootView;
    this.llAutomaticModeOutput = llAutomaticModeOutput;
    this.llEpcWriteReadTest = llEpcWriteReadTest;
    this.llParameterSet = llParameterSet;
    this.llReadWriteDeviceConnect = llReadWriteDeviceConnect;
    this.rlLayout = rlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is parentless and has no
    // container to resolve its XML layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, while false keeps
    // it from attaching; the attach happens below so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups run in a fixed order and stop at the first absent view: if the first two are found
    // but ll_parameter_set is not, id still holds R.id.ll_parameter_set when the block ends, and
    // the last two ids are never checked.
    missingId: {
      id = R.id.ll_automatic_mode_output;
      RelativeLayout llAutomaticModeOutput = rootView.findViewById(id);
      if (llAutomaticModeOutput == null) {
        break missingId;
      }

      id = R.id.ll_epc_write_read_test;
      RelativeLayout llEpcWriteReadTest = rootView.findViewById(id);
      if (llEpcWriteReadTest == null) {
        break missingId;
      }

      id = R.id.ll_parameter_set;
      RelativeLayout llParameterSet = rootView.findViewById(id);
      if (llParameterSet == null) {
        break missingId;
      }

      id = R.id.ll_read_write_device_connect;
      RelativeLayout llReadWriteDeviceConnect = rootView.findViewById(id);
      if (llReadWriteDeviceConnect == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      FrameLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root fails here with a
      // ClassCastException instead of the missing-view error.
      return new ActivityMainBinding((LinearLayout) rootView, llAutomaticModeOutput,
          llEpcWriteReadTest, llParameterSet, llReadWriteDeviceConnect, rlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
