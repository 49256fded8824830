/*
 * Binds the fragment_automatic_mode_output layout to two buttons and a RecyclerView under a
 * LinearLayout root. inflate loads the layout and passes its root to bind, which finds each child
 * by id in a fixed order. It builds the binding only when all three exist, otherwise throwing with
 * the first missing id's name.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class FragmentAutomaticModeOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartAutomatically;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final RecyclerView rvTaglist;

  private FragmentAutomaticModeOutputBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartAutomatically, @NonNull Button btnStop,
      @NonNull RecyclerView rvTaglist) {
    this.rootView = rootView;
    this.btnStartAutomatically = btnStartAutomatically;
    this.btnStop = btnStop;
    this.rvTaglist = rvTaglist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutomaticModeOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller gets a root that no container
    // holds yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutomaticModeOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built, with attach kept off; the manual
    // attach below means bind always works on the layout root.
    View root = inflater.inflate(R.layout.fragment_automatic_mode_output, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutomaticModeOutputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // If btn_start_automatically is found but btn_stop is not, id stays on btn_stop when the block
    // ends, and rv_taglist is never looked up.
    missingId: {
      id = R.id.btn_start_automatically;
      Button btnStartAutomatically = rootView.findViewById(id);
      if (btnStartAutomatically == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = rootView.findViewById(id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.rv_taglist;
      RecyclerView rvTaglist = rootView.findViewById(id);
      if (rvTaglist == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root throws a
      // ClassCastException here.
      return new FragmentAutomaticModeOutputBinding((LinearLayout) rootView, btnStartAutomatically,
          btnStop, rvTaglist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
