/*
 * Gives typed access to the five TextViews of the layout_epc resource, rooted in a LinearLayout.
 * inflate builds the tree and passes it to bind. bind looks up each view by ID and passes them to
 * the private constructor, or throws a NullPointerException that names the first ID it could not
 * find.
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

public final class LayoutEpcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A public TextView field. It is unrelated to the int local named id that bind uses to track
   * lookups.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView reads;

  @NonNull
  public final TextView rssi;

  @NonNull
  public final TextView theSerialNumber;

  private LayoutEpcBinding(@NonNull LinearLayout rootView, @NonNull TextView id,
      @NonNull TextView length, @NonNull TextView reads, @NonNull TextView rssi,
      @NonNull TextView theSerialNumber) {
    this.rootView = rootView;
    this.id = id;
    this.length = length;
    this.reads = reads;
    this.rssi = rssi;
    this.theSerialNumber = theSerialNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only provides layout params; when requested, the view is attached
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_epc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block leaves id set to the ID of the view that was not found.
    missingId: {
      // The int local id is reused for every lookup, so the found view is called id_ to avoid a
      // clash; the constructor stores it in the field id.
      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = rootView.findViewById(id);
      if (length == null) {
        break missingId;
      }

      id = R.id.reads;
      TextView reads = rootView.findViewById(id);
      if (reads == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = rootView.findViewById(id);
      if (rssi == null) {
        break missingId;
      }

      id = R.id.the_serial_number;
      TextView theSerialNumber = rootView.findViewById(id);
      if (theSerialNumber == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutEpcBinding((LinearLayout) rootView, id_, length, reads, rssi,
          theSerialNumber);
    }
    // Converts the int ID to its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
