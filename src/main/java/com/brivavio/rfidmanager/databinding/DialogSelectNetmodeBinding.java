/*
 * Binds the dialog_select_netmode layout to typed fields: two buttons, two radio buttons and the
 * RadioGroup that holds them, under a LinearLayout root. inflate loads the layout and passes its
 * root to bind. bind resolves the five ids in order, then either returns a binding with final
 * fields or throws, naming the first id it could not find.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class DialogSelectNetmodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final RadioButton rbTcpIpNet;

  @NonNull
  public final RadioButton rbTcpIpTransnetCan;

  @NonNull
  public final RadioGroup rgSelectmode;

  private DialogSelectNetmodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSure, @NonNull RadioButton rbTcpIpNet,
      @NonNull RadioButton rbTcpIpTransnetCan, @NonNull RadioGroup rgSelectmode) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.rbTcpIpNet = rbTcpIpNet;
    this.rbTcpIpTransnetCan = rbTcpIpTransnetCan;
    this.rgSelectmode = rgSelectmode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectNetmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached, which suits a caller that
    // hands the root to a dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectNetmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attach kept off here; the manual addView
    // below does the attaching, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_select_netmode, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectNetmodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups stop at the first absent view: if btn_cancel and btn_sure exist but rb_tcp_ip_net
    // does not, id is left on rb_tcp_ip_net and the radio group is never checked.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rb_tcp_ip_net;
      RadioButton rbTcpIpNet = rootView.findViewById(id);
      if (rbTcpIpNet == null) {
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

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new DialogSelectNetmodeBinding((LinearLayout) rootView, btnCancel, btnSure,
          rbTcpIpNet, rbTcpIpTransnetCan, rgSelectmode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
