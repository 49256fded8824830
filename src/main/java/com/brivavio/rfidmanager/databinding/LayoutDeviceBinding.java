/*
 * Gives typed access to the five TextViews of a device row layout whose root is a LinearLayout.
 * inflate builds the tree and passes it to bind. bind checks each view by ID in a fixed order and
 * either hands all five to the private constructor or throws, naming the first missing ID.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class LayoutDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView netId;

  @NonNull
  public final TextView portNo;

  @NonNull
  public final TextView tvNetIp;

  @NonNull
  public final TextView tvStatus;

  private LayoutDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceId,
      @NonNull TextView netId, @NonNull TextView portNo, @NonNull TextView tvNetIp,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.deviceId = deviceId;
    this.netId = netId;
    this.portNo = portNo;
    this.tvNetIp = tvNetIp;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_device, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first stores its ID in id, so a break leaves id holding the first missing
    // view's ID for the code after the block.
    missingId: {
      id = R.id.device_id;
      TextView deviceId = rootView.findViewById(id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.net_id;
      TextView netId = rootView.findViewById(id);
      if (netId == null) {
        break missingId;
      }

      id = R.id.port_no;
      TextView portNo = rootView.findViewById(id);
      if (portNo == null) {
        break missingId;
      }

      id = R.id.tv_net_ip;
      TextView tvNetIp = rootView.findViewById(id);
      if (tvNetIp == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; a root of another type makes this cast throw
      // ClassCastException.
      return new LayoutDeviceBinding((LinearLayout) rootView, deviceId, netId, portNo, tvNetIp,
          tvStatus);
    }
    // Resolves the int ID to its resource name so that the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
