/*
 * Holds typed references to the views of the fragment_mutipledevices layout, whose root is a
 * LinearLayout. Either inflate overload creates the tree and passes its root to bind. bind finds
 * each required child by id, casts it, and hands all of them to the private constructor. If any
 * child is absent it throws instead, so a returned binding never has a null field.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class FragmentMutipledevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and filled once from bind. Each holds the child whose id is the field name in
   * snake_case; for example, etHostAddress comes from R.id.et_host_address.
   */
  @NonNull
  public final AutoCompleteTextView autoListIp;

  @NonNull
  public final Button btnAdddevice;

  @NonNull
  public final Button btnCleardevice;

  @NonNull
  public final Button btnConnectAlldevice;

  @NonNull
  public final Button btnDisconnectAlldevice;

  /**
   * Typed as ImageView despite its prefix. Only View and ImageView methods, such as
   * setOnClickListener, are available on it.
   */
  @NonNull
  public final ImageView btnDropdown;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnStartRead;

  @NonNull
  public final EditText etHostAddress;

  @NonNull
  public final EditText etReadWriteDevicePort;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final EditText etTo;

  /**
   * Both this field and rootView are LinearLayouts. getRoot returns the view passed to bind, and
   * this field holds the one found by R.id.ll_can_arrage.
   */
  @NonNull
  public final LinearLayout llCanArrage;

  @NonNull
  public final RadioButton rbTcpIp;

  @NonNull
  public final RadioButton rbTcpIpTransnetCan;

  /**
   * getCheckedRadioButtonId on this group returns -1 when neither radio button is checked.
   */
  @NonNull
  public final RadioGroup rgSelectmode;

  @NonNull
  public final RecyclerView rvListDevice;

  @NonNull
  public final TextView tvDevid;

  /**
   * Private, so only bind creates instances. The argument order must match bind's call exactly:
   * neighbours like etStart and etTo share a type, so a swap would compile.
   */
  private FragmentMutipledevicesBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoListIp, @NonNull Button btnAdddevice,
      @NonNull Button btnCleardevice, @NonNull Button btnConnectAlldevice,
      @NonNull Button btnDisconnectAlldevice, @NonNull ImageView btnDropdown,
      @NonNull Button btnRefresh, @NonNull Button btnStartRead, @NonNull EditText etHostAddress,
      @NonNull EditText etReadWriteDevicePort, @NonNull EditText etStart, @NonNull EditText etTo,
      @NonNull LinearLayout llCanArrage, @NonNull RadioButton rbTcpIp,
      @NonNull RadioButton rbTcpIpTransnetCan, @NonNull RadioGroup rgSelectmode,
      @NonNull RecyclerView rvListDevice, @NonNull TextView tvDevid) {
    this.rootView = rootView;
    this.autoListIp = autoListIp;
    this.btnAdddevice = btnAdddevice;
    this.btnCleardevice = btnCleardevice;
    this.btnConnectAlldevice = btnConnectAlldevice;
    this.btnDisconnectAlldevice = btnDisconnectAlldevice;
    this.btnDropdown = btnDropdown;
    this.btnRefresh = btnRefresh;
    this.btnStartRead = btnStartRead;
    this.etHostAddress = etHostAddress;
    this.etReadWriteDevicePort = etReadWriteDevicePort;
    this.etStart = etStart;
    this.etTo = etTo;
    this.llCanArrage = llCanArrage;
    this.rbTcpIp = rbTcpIp;
    this.rbTcpIpTransnetCan = rbTcpIpTransnetCan;
    this.rgSelectmode = rgSelectmode;
    this.rvListDevice = rvListDevice;
    this.tvDevid = tvDevid;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMutipledevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it.
   */
  @NonNull
  public static FragmentMutipledevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind needs. Attaching
    // happens separately, just below.
    View root = inflater.inflate(R.layout.fragment_mutipledevices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in a fixed order and reports only the first absent one. findViewById
   * searches the whole subtree of rootView.
   */
  @NonNull
  public static FragmentMutipledevicesBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // A break skips the rest of the block, including the return, and reaches the error lines
    // below.
    missingId: {
      id = R.id.auto_list_ip;
      AutoCompleteTextView autoListIp = (AutoCompleteTextView) rootView.findViewById(id);
      if (autoListIp == null) {
        break missingId;
      }

      id = R.id.btn_adddevice;
      Button btnAdddevice = (Button) rootView.findViewById(id);
      if (btnAdddevice == null) {
        break missingId;
      }

      id = R.id.btn_cleardevice;
      Button btnCleardevice = (Button) rootView.findViewById(id);
      if (btnCleardevice == null) {
        break missingId;
      }

      id = R.id.btn_connect_alldevice;
      Button btnConnectAlldevice = (Button) rootView.findViewById(id);
      if (btnConnectAlldevice == null) {
        break missingId;
      }

      id = R.id.btn_disconnect_alldevice;
      Button btnDisconnectAlldevice = (Button) rootView.findViewById(id);
      if (btnDisconnectAlldevice == null) {
        break missingId;
      }

      id = R.id.btn_dropdown;
      // A Button declared under this id would fail this cast with ClassCastException, because
      // Button is not an ImageView.
      ImageView btnDropdown = (ImageView) rootView.findViewById(id);
      if (btnDropdown == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = (Button) rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_start_read;
      Button btnStartRead = (Button) rootView.findViewById(id);
      if (btnStartRead == null) {
        break missingId;
      }

      id = R.id.et_host_address;
      EditText etHostAddress = (EditText) rootView.findViewById(id);
      if (etHostAddress == null) {
        break missingId;
      }

      id = R.id.et_read_write_device_port;
      EditText etReadWriteDevicePort = (EditText) rootView.findViewById(id);
      if (etReadWriteDevicePort == null) {
        break missingId;
      }

      id = R.id.et_start;
      EditText etStart = (EditText) rootView.findViewById(id);
      if (etStart == null) {
        break missingId;
      }

      // Example: if only et_to is absent, the lookups through et_start succeed, id becomes
      // R.id.et_to, and the error names et_to.
      id = R.id.et_to;
      EditText etTo = (EditText) rootView.findViewById(id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.ll_can_arrage;
      LinearLayout llCanArrage = (LinearLayout) rootView.findViewById(id);
      if (llCanArrage == null) {
        break missingId;
      }

      id = R.id.rb_tcp_ip;
      RadioButton rbTcpIp = (RadioButton) rootView.findViewById(id);
      if (rbTcpIp == null) {
        break missingId;
      }

      id = R.id.rb_tcp_ip_transnet_can;
      RadioButton rbTcpIpTransnetCan = (RadioButton) rootView.findViewById(id);
      if (rbTcpIpTransnetCan == null) {
        break missingId;
      }

      id = R.id.rg_selectmode;
      RadioGroup rgSelectmode = (RadioGroup) rootView.findViewById(id);
      if (rgSelectmode == null) {
        break missingId;
      }

      id = R.id.rv_list_device;
      RecyclerView rvListDevice = (RecyclerView) rootView.findViewById(id);
      if (rvListDevice == null) {
        break missingId;
      }

      id = R.id.tv_devid;
      TextView tvDevid = (TextView) rootView.findViewById(id);
      if (tvDevid == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentMutipledevicesBinding((LinearLayout) rootView, autoListIp, btnAdddevice,
          btnCleardevice, btnConnectAlldevice, btnDisconnectAlldevice, btnDropdown, btnRefresh,
          btnStartRead, etHostAddress, etReadWriteDevicePort, etStart, etTo, llCanArrage, rbTcpIp,
          rbTcpIpTransnetCan, rgSelectmode, rvListDevice, tvDevid);
    }
    // getResourceName gives the full package:type/entry form, so in the et_to example the message
    // ends with id/et_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
