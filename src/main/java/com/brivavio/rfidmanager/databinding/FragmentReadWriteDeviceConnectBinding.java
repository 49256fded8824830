/*
 * Holds typed references to the views of the read/write device connection layout, so a fragment
 * can reach them without repeating lookups. The two inflate methods build the view tree from the
 * layout resource and pass it to bind. bind finds each required view by ID and hands them all to
 * the private constructor, so instances come only from these static factories. Every field is
 * final and set once, so a binding always reflects the tree it was bound to. If a required view is
 * absent, bind throws instead of returning a partial binding.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class FragmentReadWriteDeviceConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atReadWriteDeviceAddress;

  @NonNull
  public final AutoCompleteTextView atRs232Rs485BaudRate;

  @NonNull
  public final AutoCompleteTextView atSerialPort;

  @NonNull
  public final Button btnConnectMultipleDevices;

  @NonNull
  public final Button btnConnectReadWriteDevice;

  @NonNull
  public final Button btnDisconnectReadWriteDevice;

  @NonNull
  public final ImageView btnDropdown;

  @NonNull
  public final ImageView btnDropdownBaudRate;

  @NonNull
  public final ImageView btnDropdownSerialport;

  @NonNull
  public final EditText etHostAddress;

  @NonNull
  public final EditText etHostPort;

  @NonNull
  public final EditText etReadWriteDevicePort;

  @NonNull
  public final EditText etRs485Address;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llConect;

  @NonNull
  public final RadioButton rb232;

  @NonNull
  public final RadioButton rbCan;

  @NonNull
  public final RadioButton rbRs485;

  @NonNull
  public final RadioButton rbTcpIp;

  @NonNull
  public final RadioGroup rgConnectMode;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private FragmentReadWriteDeviceConnectBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atReadWriteDeviceAddress,
      @NonNull AutoCompleteTextView atRs232Rs485BaudRate,
      @NonNull AutoCompleteTextView atSerialPort, @NonNull Button btnConnectMultipleDevices,
      @NonNull Button btnConnectReadWriteDevice, @NonNull Button btnDisconnectReadWriteDevice,
      @NonNull ImageView btnDropdown, @NonNull ImageView btnDropdownBaudRate,
      @NonNull ImageView btnDropdownSerialport, @NonNull EditText etHostAddress,
      @NonNull EditText etHostPort, @NonNull EditText etReadWriteDevicePort,
      @NonNull EditText etRs485Address, @NonNull LinearLayout llConect, @NonNull RadioButton rb232,
      @NonNull RadioButton rbCan, @NonNull RadioButton rbRs485, @NonNull RadioButton rbTcpIp,
      @NonNull RadioGroup rgConnectMode) {
    this.rootView = rootView;
    this.atReadWriteDeviceAddress = atReadWriteDeviceAddress;
    this.atRs232Rs485BaudRate = atRs232Rs485BaudRate;
    this.atSerialPort = atSerialPort;
    this.btnConnectMultipleDevices = btnConnectMultipleDevices;
    this.btnConnectReadWriteDevice = btnConnectReadWriteDevice;
    this.btnDisconnectReadWriteDevice = btnDisconnectReadWriteDevice;
    this.btnDropdown = btnDropdown;
    this.btnDropdownBaudRate = btnDropdownBaudRate;
    this.btnDropdownSerialport = btnDropdownSerialport;
    this.etHostAddress = etHostAddress;
    this.etHostPort = etHostPort;
    this.etReadWriteDevicePort = etReadWriteDevicePort;
    this.etRs485Address = etRs485Address;
    this.llConect = llConect;
    this.rb232 = rb232;
    this.rbCan = rbCan;
    this.rbRs485 = rbRs485;
    this.rbTcpIp = rbTcpIp;
    this.rgConnectMode = rgConnectMode;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadWriteDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to be resolved
    // against; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadWriteDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that a non-null parent only supplies layout params for the root.
    // Inflating with attach set to true would return the parent instead of the layout root, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_read_write_device_connect, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadWriteDeviceConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first view, in the order listed here, that was not found.
    missingId: {
      id = R.id.at_read_write_device_address;
      // findViewById checks rootView and all its descendants, so a matching ID anywhere in the
      // tree satisfies the lookup.
      AutoCompleteTextView atReadWriteDeviceAddress = rootView.findViewById(id);
      if (atReadWriteDeviceAddress == null) {
        break missingId;
      }

      id = R.id.at_rs232_rs485_baud_rate;
      AutoCompleteTextView atRs232Rs485BaudRate = rootView.findViewById(id);
      if (atRs232Rs485BaudRate == null) {
        break missingId;
      }

      id = R.id.at_serial_port;
      AutoCompleteTextView atSerialPort = rootView.findViewById(id);
      if (atSerialPort == null) {
        break missingId;
      }

      id = R.id.btn_connect_multiple_devices;
      Button btnConnectMultipleDevices = rootView.findViewById(id);
      if (btnConnectMultipleDevices == null) {
        break missingId;
      }

      id = R.id.btn_connect_read_write_device;
      Button btnConnectReadWriteDevice = rootView.findViewById(id);
      if (btnConnectReadWriteDevice == null) {
        break missingId;
      }

      id = R.id.btn_disconnect_read_write_device;
      Button btnDisconnectReadWriteDevice = rootView.findViewById(id);
      if (btnDisconnectReadWriteDevice == null) {
        break missingId;
      }

      id = R.id.btn_dropdown;
      ImageView btnDropdown = rootView.findViewById(id);
      if (btnDropdown == null) {
        break missingId;
      }

      id = R.id.btn_dropdown_baud_rate;
      ImageView btnDropdownBaudRate = rootView.findViewById(id);
      if (btnDropdownBaudRate == null) {
        break missingId;
      }

      id = R.id.btn_dropdown_serialport;
      ImageView btnDropdownSerialport = rootView.findViewById(id);
      if (btnDropdownSerialport == null) {
        break missingId;
      }

      id = R.id.et_host_address;
      EditText etHostAddress = rootView.findViewById(id);
      if (etHostAddress == null) {
        break missingId;
      }

      id = R.id.et_host_port;
      EditText etHostPort = rootView.findViewById(id);
      if (etHostPort == null) {
        break missingId;
      }

      id = R.id.et_read_write_device_port;
      EditText etReadWriteDevicePort = rootView.findViewById(id);
      if (etReadWriteDevicePort == null) {
        break missingId;
      }

      id = R.id.et_rs485_address;
      EditText etRs485Address = rootView.findViewById(id);
      if (etRs485Address == null) {
        break missingId;
      }

      // No lookup and no null check here; the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout llConect = (LinearLayout) rootView;

      id = R.id.rb_232;
      RadioButton rb232 = rootView.findViewById(id);
      if (rb232 == null) {
        break missingId;
      }

      id = R.id.rb_can;
      RadioButton rbCan = rootView.findViewById(id);
      if (rbCan == null) {
        break missingId;
      }

      id = R.id.rb_rs485;
      RadioButton rbRs485 = rootView.findViewById(id);
      if (rbRs485 == null) {
        break missingId;
      }

      id = R.id.rb_tcp_ip;
      RadioButton rbTcpIp = rootView.findViewById(id);
      if (rbTcpIp == null) {
        break missingId;
      }

      id = R.id.rg_connect_mode;
      RadioGroup rgConnectMode = rootView.findViewById(id);
      if (rgConnectMode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and llConect refer to the same view.
      return new FragmentReadWriteDeviceConnectBinding((LinearLayout) rootView,
          atReadWriteDeviceAddress, atRs232Rs485BaudRate, atSerialPort, btnConnectMultipleDevices,
          btnConnectReadWriteDevice, btnDisconnectReadWriteDevice, btnDropdown, btnDropdownBaudRate,
          btnDropdownSerialport, etHostAddress, etHostPort, etReadWriteDevicePort, etRs485Address,
          llConect, rb232, rbCan, rbRs485, rbTcpIp, rgConnectMode);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract on every field, because no binding is ever built
    // with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
