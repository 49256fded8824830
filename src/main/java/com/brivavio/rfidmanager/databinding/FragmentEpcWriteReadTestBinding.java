/*
 * Gives typed, final references to the views of the fragment_epc_write_read_test layout, so
 * callers need no findViewById calls or casts of their own. Instances come only from bind, either
 * directly or through one of the inflate overloads. The inflate methods create the view tree and
 * hand its root to bind. bind finds each required child by id, casts it, and passes them all to
 * the private constructor. If any required child is absent, bind throws instead of returning a
 * partly filled object, so no field of a returned binding is null.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

public final class FragmentEpcWriteReadTestBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, the one method
   * ViewBinding requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final and is set once, by the constructor, from a lookup in bind. A field
   * holds the child whose id is its own name in snake_case; for example, btnClearData comes from
   * R.id.btn_clear_data.
   */
  @NonNull
  public final Button btnClearData;

  @NonNull
  public final Button btnClearTag;

  @NonNull
  public final Button btnDestructionOfTheLabel;

  @NonNull
  public final Button btnReadTheData;

  @NonNull
  public final Button btnReresh;

  @NonNull
  public final Button btnScreeningOfLabel;

  @NonNull
  public final Button btnSearchingForCard;

  @NonNull
  public final Button btnSetprotect;

  @NonNull
  public final Button btnSingleCard;

  @NonNull
  public final Button btnStopForCard;

  @NonNull
  public final Button btnWriteTheData;

  @NonNull
  public final CheckBox cbAntenna1;

  @NonNull
  public final EditText etAccessToThePassword;

  @NonNull
  public final EditText etBeWrittenData;

  @NonNull
  public final EditText etDataStartingAddress;

  @NonNull
  public final EditText etDestructionOfThePassword;

  @NonNull
  public final EditText etEpc;

  @NonNull
  public final EditText etLen;

  @NonNull
  public final EditText etLengthOfTheData;

  @NonNull
  public final EditText etOffset;

  @NonNull
  public final EditText etPasswordprotect;

  @NonNull
  public final RadioButton rbAnyWritten;

  @NonNull
  public final RadioButton rbEpc;

  @NonNull
  public final RadioButton rbEpcProtect;

  @NonNull
  public final RadioButton rbPassword;

  @NonNull
  public final RadioButton rbPasswordProtect;

  @NonNull
  public final RadioButton rbTid;

  @NonNull
  public final RadioButton rbTidProtect;

  @NonNull
  public final RadioButton rbUser;

  @NonNull
  public final RadioButton rbUserProtect;

  @NonNull
  public final RadioButton rbWriteInPassword;

  /**
   * RadioGroup.getCheckedRadioButtonId returns -1 when nothing in the group is checked, so code
   * that compares it against R.id values must handle that case.
   */
  @NonNull
  public final RadioGroup rgEpcTidUserProtection;

  @NonNull
  public final RadioGroup rgSelectStorage;

  @NonNull
  public final RadioGroup rgSelectStorageProtect;

  /**
   * bind attaches no adapter to this list, so the caller must set one before any rows can appear.
   */
  @NonNull
  public final RecyclerView rvTaglist;

  /**
   * bind leaves the spinners exactly as the layout defines them. It sets no adapter, listener or
   * selection.
   */
  @NonNull
  public final Spinner spSelectATab;

  @NonNull
  public final Spinner spSelectATabDestroy;

  @NonNull
  public final Spinner spSetprotecttag;

  @NonNull
  public final TextView tagNumber;

  /**
   * Declared as Chronometer rather than TextView, so its base and start/stop methods are reachable
   * without a cast.
   */
  @NonNull
  public final Chronometer timer;

  @NonNull
  public final TextView tvTagdata;

  @NonNull
  public final TextView tvTheTotalNumber;

  /**
   * Private, so every instance goes through bind, which has already checked each argument for
   * null. The constructor itself does no checking and only stores references.
   */
  private FragmentEpcWriteReadTestBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnClearData, @NonNull Button btnClearTag,
      @NonNull Button btnDestructionOfTheLabel, @NonNull Button btnReadTheData,
      @NonNull Button btnReresh, @NonNull Button btnScreeningOfLabel,
      @NonNull Button btnSearchingForCard, @NonNull Button btnSetprotect,
      @NonNull Button btnSingleCard, @NonNull Button btnStopForCard,
      @NonNull Button btnWriteTheData, @NonNull CheckBox cbAntenna1,
      @NonNull EditText etAccessToThePassword, @NonNull EditText etBeWrittenData,
      @NonNull EditText etDataStartingAddress, @NonNull EditText etDestructionOfThePassword,
      @NonNull EditText etEpc, @NonNull EditText etLen, @NonNull EditText etLengthOfTheData,
      @NonNull EditText etOffset, @NonNull EditText etPasswordprotect,
      @NonNull RadioButton rbAnyWritten, @NonNull RadioButton rbEpc,
      @NonNull RadioButton rbEpcProtect, @NonNull RadioButton rbPassword,
      @NonNull RadioButton rbPasswordProtect, @NonNull RadioButton rbTid,
      @NonNull RadioButton rbTidProtect, @NonNull RadioButton rbUser,
      @NonNull RadioButton rbUserProtect, @NonNull RadioButton rbWriteInPassword,
      @NonNull RadioGroup rgEpcTidUserProtection, @NonNull RadioGroup rgSelectStorage,
      @NonNull RadioGroup rgSelectStorageProtect, @NonNull RecyclerView rvTaglist,
      @NonNull Spinner spSelectATab, @NonNull Spinner spSelectATabDestroy,
      @NonNull Spinner spSetprotecttag, @NonNull TextView tagNumber, @NonNull Chronometer timer,
      @NonNull TextView tvTagdata, @NonNull TextView tvTheTotalNumber) {
    // Parameters are stored in order. Adding a view means adding a field, a parameter here, a
    // lookup in bind and an argument in bind's constructor call, all in matching positions. Many
    // neighbouring parameters share a type, so two swapped arguments would still compile.
    this.rootView = rootView;
    this.btnClearData = btnClearData;
    this.btnClearTag = btnClearTag;
    this.btnDestructionOfTheLabel = btnDestructionOfTheLabel;
    this.btnReadTheData = btnReadTheData;
    this.btnReresh = btnReresh;
    this.btnScreeningOfLabel = btnScreeningOfLabel;
    this.btnSearchingForCard = btnSearchingForCard;
    this.btnSetprotect = btnSetprotect;
    this.btnSingleCard = btnSingleCard;
    this.btnStopForCard = btnStopForCard;
    this.btnWriteTheData = btnWriteTheData;
    this.cbAntenna1 = cbAntenna1;
    this.etAccessToThePassword = etAccessToThePassword;
    this.etBeWrittenData = etBeWrittenData;
    this.etDataStartingAddress = etDataStartingAddress;
    this.etDestructionOfThePassword = etDestructionOfThePassword;
    this.etEpc = etEpc;
    this.etLen = etLen;
    this.etLengthOfTheData = etLengthOfTheData;
    this.etOffset = etOffset;
    this.etPasswordprotect = etPasswordprotect;
    this.rbAnyWritten = rbAnyWritten;
    this.rbEpc = rbEpc;
    this.rbEpcProtect = rbEpcProtect;
    this.rbPassword = rbPassword;
    this.rbPasswordProtect = rbPasswordProtect;
    this.rbTid = rbTid;
    this.rbTidProtect = rbTidProtect;
    this.rbUser = rbUser;
    this.rbUserProtect = rbUserProtect;
    this.rbWriteInPassword = rbWriteInPassword;
    this.rgEpcTidUserProtection = rgEpcTidUserProtection;
    this.rgSelectStorage = rgSelectStorage;
    this.rgSelectStorageProtect = rgSelectStorageProtect;
    this.rvTaglist = rvTaglist;
    this.spSelectATab = spSelectATab;
    this.spSelectATabDestroy = spSelectATabDestroy;
    this.spSetprotecttag = spSetprotecttag;
    this.tagNumber = tagNumber;
    this.timer = timer;
    this.tvTagdata = tvTagdata;
    this.tvTheTotalNumber = tvTheTotalNumber;
  }

  /**
   * The return type is narrowed from View to NestedScrollView, so callers can reach scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The tree is inflated without a parent
   * and added nowhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentEpcWriteReadTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * During inflation, parent supplies the root's layout parameters even when attachToParent is
   * false. When attachToParent is true, parent must be non-null, because the root is added to it.
   */
  @NonNull
  public static FragmentEpcWriteReadTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than parent, and bind needs that root. Attaching is then done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_epc_write_read_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, this call throws with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up the required children of rootView in a fixed order and stops at the first one that is
   * absent, so only that one is reported. findViewById searches rootView and every descendant, so
   * a child may sit at any depth. If an id occurs more than once, whichever match the traversal
   * finds first is the one bound. bind changes no view state.
   */
  @NonNull
  public static FragmentEpcWriteReadTestBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Any break missingId skips the remaining lookups and the return, and lands on the error lines
    // after the block. Only reaching the end of the block builds a binding.
    missingId: {
      id = R.id.btn_clear_data;
      // If a view with this id exists but has another type, this cast throws ClassCastException
      // rather than the NullPointerException below. The same holds for every cast in bind.
      Button btnClearData = (Button) rootView.findViewById(id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.btn_clear_tag;
      Button btnClearTag = (Button) rootView.findViewById(id);
      if (btnClearTag == null) {
        break missingId;
      }

      id = R.id.btn_destruction_of_the_label;
      Button btnDestructionOfTheLabel = (Button) rootView.findViewById(id);
      if (btnDestructionOfTheLabel == null) {
        break missingId;
      }

      id = R.id.btn_read_the_data;
      Button btnReadTheData = (Button) rootView.findViewById(id);
      if (btnReadTheData == null) {
        break missingId;
      }

      id = R.id.btn_reresh;
      Button btnReresh = (Button) rootView.findViewById(id);
      if (btnReresh == null) {
        break missingId;
      }

      id = R.id.btn_screening_of_label;
      Button btnScreeningOfLabel = (Button) rootView.findViewById(id);
      if (btnScreeningOfLabel == null) {
        break missingId;
      }

      id = R.id.btn_searching_for_card;
      Button btnSearchingForCard = (Button) rootView.findViewById(id);
      if (btnSearchingForCard == null) {
        break missingId;
      }

      id = R.id.btn_setprotect;
      Button btnSetprotect = (Button) rootView.findViewById(id);
      if (btnSetprotect == null) {
        break missingId;
      }

      id = R.id.btn_single_card;
      Button btnSingleCard = (Button) rootView.findViewById(id);
      if (btnSingleCard == null) {
        break missingId;
      }

      id = R.id.btn_stop_for_card;
      Button btnStopForCard = (Button) rootView.findViewById(id);
      if (btnStopForCard == null) {
        break missingId;
      }

      id = R.id.btn_write_the_data;
      Button btnWriteTheData = (Button) rootView.findViewById(id);
      if (btnWriteTheData == null) {
        break missingId;
      }

      // The CheckBox's checked state stays whatever the layout declares, since bind only reads the
      // tree.
      id = R.id.cb_antenna_1;
      CheckBox cbAntenna1 = (CheckBox) rootView.findViewById(id);
      if (cbAntenna1 == null) {
        break missingId;
      }

      id = R.id.et_access_to_the_password;
      EditText etAccessToThePassword = (EditText) rootView.findViewById(id);
      if (etAccessToThePassword == null) {
        break missingId;
      }

      id = R.id.et_be_written_data;
      EditText etBeWrittenData = (EditText) rootView.findViewById(id);
      if (etBeWrittenData == null) {
        break missingId;
      }

      id = R.id.et_data_starting_address;
      EditText etDataStartingAddress = (EditText) rootView.findViewById(id);
      if (etDataStartingAddress == null) {
        break missingId;
      }

      id = R.id.et_destruction_of_the_password;
      EditText etDestructionOfThePassword = (EditText) rootView.findViewById(id);
      if (etDestructionOfThePassword == null) {
        break missingId;
      }

      id = R.id.et_epc;
      EditText etEpc = (EditText) rootView.findViewById(id);
      if (etEpc == null) {
        break missingId;
      }

      // Example: suppose the layout lacks et_len. Every lookup up to et_epc succeeds, id is set to
      // R.id.et_len, findViewById returns null, and the break reports et_len. Later views such as
      // et_length_of_the_data are never looked at, even if they are missing too.
      id = R.id.et_len;
      EditText etLen = (EditText) rootView.findViewById(id);
      if (etLen == null) {
        break missingId;
      }

      id = R.id.et_length_of_the_data;
      EditText etLengthOfTheData = (EditText) rootView.findViewById(id);
      if (etLengthOfTheData == null) {
        break missingId;
      }

      id = R.id.et_offset;
      EditText etOffset = (EditText) rootView.findViewById(id);
      if (etOffset == null) {
        break missingId;
      }

      id = R.id.et_passwordprotect;
      EditText etPasswordprotect = (EditText) rootView.findViewById(id);
      if (etPasswordprotect == null) {
        break missingId;
      }

      id = R.id.rb_any_written;
      RadioButton rbAnyWritten = (RadioButton) rootView.findViewById(id);
      if (rbAnyWritten == null) {
        break missingId;
      }

      id = R.id.rb_epc;
      RadioButton rbEpc = (RadioButton) rootView.findViewById(id);
      if (rbEpc == null) {
        break missingId;
      }

      id = R.id.rb_epc_protect;
      RadioButton rbEpcProtect = (RadioButton) rootView.findViewById(id);
      if (rbEpcProtect == null) {
        break missingId;
      }

      id = R.id.rb_password;
      RadioButton rbPassword = (RadioButton) rootView.findViewById(id);
      if (rbPassword == null) {
        break missingId;
      }

      id = R.id.rb_password_protect;
      RadioButton rbPasswordProtect = (RadioButton) rootView.findViewById(id);
      if (rbPasswordProtect == null) {
        break missingId;
      }

      id = R.id.rb_tid;
      RadioButton rbTid = (RadioButton) rootView.findViewById(id);
      if (rbTid == null) {
        break missingId;
      }

      id = R.id.rb_tid_protect;
      RadioButton rbTidProtect = (RadioButton) rootView.findViewById(id);
      if (rbTidProtect == null) {
        break missingId;
      }

      id = R.id.rb_user;
      RadioButton rbUser = (RadioButton) rootView.findViewById(id);
      if (rbUser == null) {
        break missingId;
      }

      id = R.id.rb_user_protect;
      RadioButton rbUserProtect = (RadioButton) rootView.findViewById(id);
      if (rbUserProtect == null) {
        break missingId;
      }

      id = R.id.rb_write_in_password;
      RadioButton rbWriteInPassword = (RadioButton) rootView.findViewById(id);
      if (rbWriteInPassword == null) {
        break missingId;
      }

      id = R.id.rg_epc_tid_user_protection;
      RadioGroup rgEpcTidUserProtection = (RadioGroup) rootView.findViewById(id);
      if (rgEpcTidUserProtection == null) {
        break missingId;
      }

      id = R.id.rg_select_storage;
      RadioGroup rgSelectStorage = (RadioGroup) rootView.findViewById(id);
      if (rgSelectStorage == null) {
        break missingId;
      }

      id = R.id.rg_select_storage_protect;
      RadioGroup rgSelectStorageProtect = (RadioGroup) rootView.findViewById(id);
      if (rgSelectStorageProtect == null) {
        break missingId;
      }

      id = R.id.rv_taglist;
      RecyclerView rvTaglist = (RecyclerView) rootView.findViewById(id);
      if (rvTaglist == null) {
        break missingId;
      }

      id = R.id.sp_select_a_tab;
      Spinner spSelectATab = (Spinner) rootView.findViewById(id);
      if (spSelectATab == null) {
        break missingId;
      }

      id = R.id.sp_select_a_tab_destroy;
      Spinner spSelectATabDestroy = (Spinner) rootView.findViewById(id);
      if (spSelectATabDestroy == null) {
        break missingId;
      }

      id = R.id.sp_setprotecttag;
      Spinner spSetprotecttag = (Spinner) rootView.findViewById(id);
      if (spSetprotecttag == null) {
        break missingId;
      }

      id = R.id.tag_number;
      TextView tagNumber = (TextView) rootView.findViewById(id);
      if (tagNumber == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = (Chronometer) rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tv_tagdata;
      TextView tvTagdata = (TextView) rootView.findViewById(id);
      if (tvTagdata == null) {
        break missingId;
      }

      id = R.id.tv_the_total_number;
      TextView tvTheTotalNumber = (TextView) rootView.findViewById(id);
      if (tvTheTotalNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // view passed in is not a NestedScrollView, for example when bind is given a child of the
      // layout instead of its root.
      return new FragmentEpcWriteReadTestBinding((NestedScrollView) rootView, btnClearData,
          btnClearTag, btnDestructionOfTheLabel, btnReadTheData, btnReresh, btnScreeningOfLabel,
          btnSearchingForCard, btnSetprotect, btnSingleCard, btnStopForCard, btnWriteTheData,
          cbAntenna1, etAccessToThePassword, etBeWrittenData, etDataStartingAddress,
          etDestructionOfThePassword, etEpc, etLen, etLengthOfTheData, etOffset, etPasswordprotect,
          rbAnyWritten, rbEpc, rbEpcProtect, rbPassword, rbPasswordProtect, rbTid, rbTidProtect,
          rbUser, rbUserProtect, rbWriteInPassword, rgEpcTidUserProtection, rgSelectStorage,
          rgSelectStorageProtect, rvTaglist, spSelectATab, spSelectATabDestroy, spSetprotecttag,
          tagNumber, timer, tvTagdata, tvTheTotalNumber);
    }
    // getResourceName expands the numeric id into the full package:type/entry name. In the et_len
    // example, the message then ends with id/et_len, which points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
