/*
 * Binds the activity_mutipledevices layout: six buttons, two text fields, two radio buttons with
 * their group, a RecyclerView and a Spinner, all reached from a LinearLayout root. inflate loads
 * the layout and hands the root to bind. bind finds all thirteen children by id in a fixed order
 * and builds the binding only when every one exists. Otherwise it throws with the resource name of
 * the first absent id. Once the binding is built, its fields are final, so a caller gets the same
 * view objects for the binding's whole life.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class ActivityMutipledevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdddevice;

  @NonNull
  public final Button btnCleardevice;

  @NonNull
  public final Button btnConnectAlldevice;

  @NonNull
  public final Button btnDisconnectAlldevice;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnStartRead;

  @NonNull
  public final EditText etHostAddress;

  @NonNull
  public final EditText etReadWriteDevicePort;

  @NonNull
  public final RadioButton rbTcpIp;

  @NonNull
  public final RadioButton rbTcpIpTransnetCan;

  @NonNull
  public final RadioGroup rgSelectmode;

  @NonNull
  public final RecyclerView rvListDevice;

  @NonNull
  public final Spinner spListIp;

  /**
   * Private, so bind is the only way in and every argument has already passed a null check; the
   * order of parameters matches the order of the lookups below.
   */
  private ActivityMutipledevicesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdddevice, @NonNull Button btnCleardevice,
      @NonNull Button btnConnectAlldevice, @NonNull Button btnDisconnectAlldevice,
      @NonNull Button btnRefresh, @NonNull Button btnStartRead, @NonNull EditText etHostAddress,
      @NonNull EditText etReadWriteDevicePort, @NonNull RadioButton rbTcpIp,
      @NonNull RadioButton rbTcpIpTransnetCan, @NonNull RadioGroup rgSelectmode,
      @NonNull RecyclerView rvListDevice, @NonNull Spinner spListIp) {
    this.rootView = rootView;
    this.btnAdddevice = btnAdddevice;
    this.btnCleardevice = btnCleardevice;
    this.btnConnectAlldevice = btnConnectAlldevice;
    this.btnDisconnectAlldevice = btnDisconnectAlldevice;
    this.btnRefresh = btnRefresh;
    this.btnStartRead = btnStartRead;
    this.etHostAddress = etHostAddress;
    this.etReadWriteDevicePort = etReadWriteDevicePort;
    this.rbTcpIp = rbTcpIp;
    this.rbTcpIpTransnetCan = rbTcpIpTransnetCan;
    this.rgSelectmode = rgSelectmode;
    this.rvListDevice = rvListDevice;
    this.spListIp = spListIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutipledevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which leaves the returned root unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMutipledevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attach forced off; attaching is done by
    // hand below so that bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_mutipledevices, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMutipledevicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id on exactly the view that failed;
    // for example, if the six buttons are found but et_host_address is missing, the error names
    // et_host_address and the seven later views are never looked up.
    missingId: {
      id = R.id.btn_adddevice;
      Button btnAdddevice = rootView.findViewById(id);
      if (btnAdddevice == null) {
        break missingId;
      }

      id = R.id.btn_cleardevice;
      Button btnCleardevice = rootView.findViewById(id);
      if (btnCleardevice == null) {
        break missingId;
      }

      id = R.id.btn_connect_alldevice;
      Button btnConnectAlldevice = rootView.findViewById(id);
      if (btnConnectAlldevice == null) {
        break missingId;
      }

      id = R.id.btn_disconnect_alldevice;
      Button btnDisconnectAlldevice = rootView.findViewById(id);
      if (btnDisconnectAlldevice == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_start_read;
      Button btnStartRead = rootView.findViewById(id);
      if (btnStartRead == null) {
        break missingId;
      }

      id = R.id.et_host_address;
      EditText etHostAddress = rootView.findViewById(id);
      if (etHostAddress == null) {
        break missingId;
      }

      id = R.id.et_read_write_device_port;
      EditText etReadWriteDevicePort = rootView.findViewById(id);
      if (etReadWriteDevicePort == null) {
        break missingId;
      }

      // rb_tcp_ip_transnet_can and rg_selectmode are also looked up by DialogSelectNetmodeBinding,
      // but each findViewById searches only its own root, so the two bindings get separate views.
      id = R.id.rb_tcp_ip;
      RadioButton rbTcpIp = rootView.findViewById(id);
      if (rbTcpIp == null) {
        break missingId;
      }

      id = R.id.rb_tcp_ip_transnet_can;
      RadioButton rbTcpIpTransnetCan = rootView.findViewById(id);
      if (rbTcpIpTransnetCan == null) {
        break missingId;
      }

      id = R.id.rg_selectmode;
      RadioGroup rgSelectmode = rootView.findViewById(id);
      if (rgSelectmode == null) {
        break missingId;
      }

      // The RecyclerView is only found here; it gets no adapter or layout manager in this class,
      // so the caller has to supply them before it shows anything.
      id = R.id.rv_list_device;
      RecyclerView rvListDevice = rootView.findViewById(id);
      if (rvListDevice == null) {
        break missingId;
      }

      id = R.id.sp_list_ip;
      Spinner spListIp = rootView.findViewById(id);
      if (spListIp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityMutipledevicesBinding((LinearLayout) rootView, btnAdddevice,
          btnCleardevice, btnConnectAlldevice, btnDisconnectAlldevice, btnRefresh, btnStartRead,
          etHostAddress, etReadWriteDevicePort, rbTcpIp, rbTcpIpTransnetCan, rgSelectmode,
          rvListDevice, spListIp);
    }
    // Only reached through a break; getResourceName turns the failed integer id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
