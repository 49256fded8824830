/*
 * Holds typed references to the views of the fragment_parameter_set layout, so callers can read
 * and wire those views without looking each one up again. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind. Callers that already have an inflated
 * tree can call bind directly. bind finds each required view by id under that root and hands them
 * all to the private constructor. A binding is created only when every lookup succeeds, and its
 * fields are final, so each instance stays tied to the one tree it was built from.
 */
package com.brivavio.rfidmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivavio.rfidmanager.R;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the layout's top
 * view through getRoot.
 */
public final class FragmentParameterSetBinding implements ViewBinding {
  /**
   * The top view of the bound tree, which every field below sits under. It is private, so getRoot
   * is the only way to reach it, and it is typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ten Button fields below, through btnSetSetCan, are the buttons found by id under rootView.
   * They are non-null because the constructor runs only after each lookup in bind has succeeded.
   */
  @NonNull
  public final Button btnFactoryParameter;

  @NonNull
  public final Button btnObtainGpio;

  @NonNull
  public final Button btnObtainMultiLabelInventoryParameters;

  @NonNull
  public final Button btnObtainParameters;

  @NonNull
  public final Button btnObtainSetCan;

  @NonNull
  public final Button btnSetFixedFrequencySetting;

  @NonNull
  public final Button btnSetGpio;

  @NonNull
  public final Button btnSetMultiLabelInventoryParameters;

  @NonNull
  public final Button btnSetParameters;

  @NonNull
  public final Button btnSetSetCan;

  /**
   * The two CheckBox fields below hold the checkboxes from the same tree. A caller that keeps a
   * binding keeps these views alive along with the rest of the tree.
   */
  @NonNull
  public final CheckBox cbAnt1;

  @NonNull
  public final CheckBox cbEnableBuzzer;

  /**
   * The fifteen EditText fields below, through etTransmissionPower, give callers direct access to
   * the text fields of the layout. Reading or writing their contents goes straight to the
   * displayed views, because the binding holds references, not copies.
   */
  @NonNull
  public final EditText etCanId;

  @NonNull
  public final EditText etFirmwareVersion;

  @NonNull
  public final EditText etFrequency;

  @NonNull
  public final EditText etHardwareVersion;

  @NonNull
  public final EditText etHostAddress;

  @NonNull
  public final EditText etHostPort;

  @NonNull
  public final EditText etQValue;

  @NonNull
  public final EditText etReadWriteDeviceAddress;

  @NonNull
  public final EditText etReadWriteDevicePort;

  @NonNull
  public final EditText etReaderMacAddress;

  @NonNull
  public final EditText etReaderSubnetMask;

  @NonNull
  public final EditText etReaderType;

  @NonNull
  public final EditText etReadergateway;

  @NonNull
  public final EditText etSessionValue;

  @NonNull
  public final EditText etTransmissionPower;

  /**
   * The fourteen RadioButton fields below are bound separately from the six RadioGroup fields that
   * follow, so callers can check or change single buttons as well as groups.
   */
  @NonNull
  public final RadioButton rbAutomatic;

  @NonNull
  public final RadioButton rbCan;

  @NonNull
  public final RadioButton rbCommand;

  @NonNull
  public final RadioButton rbContinuous;

  @NonNull
  public final RadioButton rbDynamicStatus;

  @NonNull
  public final RadioButton rbHighLevel;

  @NonNull
  public final RadioButton rbLowLevel;

  @NonNull
  public final RadioButton rbReserve9;

  @NonNull
  public final RadioButton rbRs232;

  @NonNull
  public final RadioButton rbSimplify;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RadioButton rbStaticStatus;

  @NonNull
  public final RadioButton rbTcpIp;

  @NonNull
  public final RadioButton rbTrigger;

  /**
   * The six RadioGroup fields below are looked up by their own ids, just like the buttons, so each
   * group's own view is bound as well as the buttons above.
   */
  @NonNull
  public final RadioGroup rgAutomaticMode;

  @NonNull
  public final RadioGroup rgMultiLabelInventoryParameters;

  @NonNull
  public final RadioGroup rgOutputFormat;

  @NonNull
  public final RadioGroup rgOutputPort;

  @NonNull
  public final RadioGroup rgTriggered;

  @NonNull
  public final RadioGroup rgWorkingMode;

  /**
   * The eight Spinner fields below close the list. They hold the views only, and nothing in this
   * class sets their adapters or items.
   */
  @NonNull
  public final Spinner spCanBaudRate;

  @NonNull
  public final Spinner spCardReadingDuration;

  @NonNull
  public final Spinner spGpio;

  @NonNull
  public final Spinner spLevelDirection;

  @NonNull
  public final Spinner spLevelHighLow;

  @NonNull
  public final Spinner spRs232Rs485BaudRate;

  @NonNull
  public final Spinner spSetArea;

  @NonNull
  public final Spinner spTimeIntervalBetween;

  /**
   * Private, so bind is the only path that creates a binding. This keeps the guarantee that none
   * of the 55 view arguments is null.
   */
  private FragmentParameterSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFactoryParameter, @NonNull Button btnObtainGpio,
      @NonNull Button btnObtainMultiLabelInventoryParameters, @NonNull Button btnObtainParameters,
      @NonNull Button btnObtainSetCan, @NonNull Button btnSetFixedFrequencySetting,
      @NonNull Button btnSetGpio, @NonNull Button btnSetMultiLabelInventoryParameters,
      @NonNull Button btnSetParameters, @NonNull Button btnSetSetCan, @NonNull CheckBox cbAnt1,
      @NonNull CheckBox cbEnableBuzzer, @NonNull EditText etCanId,
      @NonNull EditText etFirmwareVersion, @NonNull EditText etFrequency,
      @NonNull EditText etHardwareVersion, @NonNull EditText etHostAddress,
      @NonNull EditText etHostPort, @NonNull EditText etQValue,
      @NonNull EditText etReadWriteDeviceAddress, @NonNull EditText etReadWriteDevicePort,
      @NonNull EditText etReaderMacAddress, @NonNull EditText etReaderSubnetMask,
      @NonNull EditText etReaderType, @NonNull EditText etReadergateway,
      @NonNull EditText etSessionValue, @NonNull EditText etTransmissionPower,
      @NonNull RadioButton rbAutomatic, @NonNull RadioButton rbCan, @NonNull RadioButton rbCommand,
      @NonNull RadioButton rbContinuous, @NonNull RadioButton rbDynamicStatus,
      @NonNull RadioButton rbHighLevel, @NonNull RadioButton rbLowLevel,
      @NonNull RadioButton rbReserve9, @NonNull RadioButton rbRs232,
      @NonNull RadioButton rbSimplify, @NonNull RadioButton rbStandard,
      @NonNull RadioButton rbStaticStatus, @NonNull RadioButton rbTcpIp,
      @NonNull RadioButton rbTrigger, @NonNull RadioGroup rgAutomaticMode,
      @NonNull RadioGroup rgMultiLabelInventoryParameters, @NonNull RadioGroup rgOutputFormat,
      @NonNull RadioGroup rgOutputPort, @NonNull RadioGroup rgTriggered,
      @NonNull RadioGroup rgWorkingMode, @NonNull Spinner spCanBaudRate,
      @NonNull Spinner spCardReadingDuration, @NonNull Spinner spGpio,
      @NonNull Spinner spLevelDirection, @NonNull Spinner spLevelHighLow,
      @NonNull Spinner spRs232Rs485BaudRate, @NonNull Spinner spSetArea,
      @NonNull Spinner spTimeIntervalBetween) {
    // The arguments are matched by position. Many of them share a type, so two Buttons or two
    // EditTexts swapped in bind's call would still compile but point the fields at the wrong
    // views. The order here must match the order in bind.
    this.rootView = rootView;
    this.btnFactoryParameter = btnFactoryParameter;
    this.btnObtainGpio = btnObtainGpio;
    this.btnObtainMultiLabelInventoryParameters = btnObtainMultiLabelInventoryParameters;
    this.btnObtainParameters = btnObtainParameters;
    this.btnObtainSetCan = btnObtainSetCan;
    this.btnSetFixedFrequencySetting = btnSetFixedFrequencySetting;
    this.btnSetGpio = btnSetGpio;
    this.btnSetMultiLabelInventoryParameters = btnSetMultiLabelInventoryParameters;
    this.btnSetParameters = btnSetParameters;
    this.btnSetSetCan = btnSetSetCan;
    this.cbAnt1 = cbAnt1;
    this.cbEnableBuzzer = cbEnableBuzzer;
    this.etCanId = etCanId;
    this.etFirmwareVersion = etFirmwareVersion;
    this.etFrequency = etFrequency;
    this.etHardwareVersion = etHardwareVersion;
    this.etHostAddress = etHostAddress;
    this.etHostPort = etHostPort;
    this.etQValue = etQValue;
    this.etReadWriteDeviceAddress = etReadWriteDeviceAddress;
    this.etReadWriteDevicePort = etReadWriteDevicePort;
    this.etReaderMacAddress = etReaderMacAddress;
    this.etReaderSubnetMask = etReaderSubnetMask;
    this.etReaderType = etReaderType;
    this.etReadergateway = etReadergateway;
    this.etSessionValue = etSessionValue;
    this.etTransmissionPower = etTransmissionPower;
    this.rbAutomatic = rbAutomatic;
    this.rbCan = rbCan;
    this.rbCommand = rbCommand;
    this.rbContinuous = rbContinuous;
    this.rbDynamicStatus = rbDynamicStatus;
    this.rbHighLevel = rbHighLevel;
    this.rbLowLevel = rbLowLevel;
    this.rbReserve9 = rbReserve9;
    this.rbRs232 = rbRs232;
    this.rbSimplify = rbSimplify;
    this.rbStandard = rbStandard;
    this.rbStaticStatus = rbStaticStatus;
    this.rbTcpIp = rbTcpIp;
    this.rbTrigger = rbTrigger;
    this.rgAutomaticMode = rgAutomaticMode;
    this.rgMultiLabelInventoryParameters = rgMultiLabelInventoryParameters;
    this.rgOutputFormat = rgOutputFormat;
    this.rgOutputPort = rgOutputPort;
    this.rgTriggered = rgTriggered;
    this.rgWorkingMode = rgWorkingMode;
    this.spCanBaudRate = spCanBaudRate;
    this.spCardReadingDuration = spCardReadingDuration;
    this.spGpio = spGpio;
    this.spLevelDirection = spLevelDirection;
    this.spLevelHighLow = spLevelHighLow;
    this.spRs232Rs485BaudRate = spRs232Rs485BaudRate;
    this.spSetArea = spSetArea;
    this.spTimeIntervalBetween = spTimeIntervalBetween;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers get the concrete root
   * without casting it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the inflater has no parent to build layout parameters for the root from.
   * The layout's own root layout attributes then take no effect until the view is added somewhere.
   */
  @NonNull
  public static FragmentParameterSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching. The root stays
    // detached and is returned inside the binding.
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because the root is then added to
   * that parent.
   */
  @NonNull
  public static FragmentParameterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose. With true, LayoutInflater returns the parent instead of the
    // inflated root, and bind needs the root itself. When a parent is given, it still supplies the
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_parameter_set, parent, false);
    // Adding the view by hand after inflating gives the same attached result as attaching during
    // inflation, while the inflated root stays available to pass to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing a required id fails in the same way
    // whether it was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentParameterSetBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. At that point id still holds the identifier whose lookup just failed.
    missingId: {
      // Each step first stores the id and then looks it up, so the error path always reports the
      // most recent attempt. Example: if btn_factory_parameter is found but btn_obtain_gpio is
      // not, the block is left with id equal to R.id.btn_obtain_gpio, and the message names
      // btn_obtain_gpio.
      id = R.id.btn_factory_parameter;
      // findViewById searches rootView and its descendants, and returns null when no view carries
      // the id. Its generic return type is cast to Button on assignment, so a view that has the id
      // but is of another type throws ClassCastException instead of counting as missing.
      Button btnFactoryParameter = rootView.findViewById(id);
      if (btnFactoryParameter == null) {
        break missingId;
      }

      id = R.id.btn_obtain_gpio;
      Button btnObtainGpio = rootView.findViewById(id);
      if (btnObtainGpio == null) {
        break missingId;
      }

      id = R.id.btn_obtain_multi_label_inventory_parameters;
      Button btnObtainMultiLabelInventoryParameters = rootView.findViewById(id);
      if (btnObtainMultiLabelInventoryParameters == null) {
        break missingId;
      }

      id = R.id.btn_obtain_parameters;
      Button btnObtainParameters = rootView.findViewById(id);
      if (btnObtainParameters == null) {
        break missingId;
      }

      id = R.id.btn_obtain_set_can;
      Button btnObtainSetCan = rootView.findViewById(id);
      if (btnObtainSetCan == null) {
        break missingId;
      }

      id = R.id.btn_set_fixed_frequency_setting;
      Button btnSetFixedFrequencySetting = rootView.findViewById(id);
      if (btnSetFixedFrequencySetting == null) {
        break missingId;
      }

      id = R.id.btn_set_gpio;
      Button btnSetGpio = rootView.findViewById(id);
      if (btnSetGpio == null) {
        break missingId;
      }

      id = R.id.btn_set_multi_label_inventory_parameters;
      Button btnSetMultiLabelInventoryParameters = rootView.findViewById(id);
      if (btnSetMultiLabelInventoryParameters == null) {
        break missingId;
      }

      id = R.id.btn_set_parameters;
      Button btnSetParameters = rootView.findViewById(id);
      if (btnSetParameters == null) {
        break missingId;
      }

      id = R.id.btn_set_set_can;
      Button btnSetSetCan = rootView.findViewById(id);
      if (btnSetSetCan == null) {
        break missingId;
      }

      // Lookups run in a fixed order from buttons to spinners, so when several views are missing
      // only the first in this order is reported. After fixing it, the next missing one shows up
      // on the following run.
      id = R.id.cb_ant1;
      CheckBox cbAnt1 = rootView.findViewById(id);
      if (cbAnt1 == null) {
        break missingId;
      }

      id = R.id.cb_enable_buzzer;
      CheckBox cbEnableBuzzer = rootView.findViewById(id);
      if (cbEnableBuzzer == null) {
        break missingId;
      }

      // The EditText lookups follow the same pattern. An EditText subclass in the layout would
      // still pass the cast, because the assignment only requires the EditText type.
      id = R.id.et_can_id;
      EditText etCanId = rootView.findViewById(id);
      if (etCanId == null) {
        break missingId;
      }

      id = R.id.et_firmware_version;
      EditText etFirmwareVersion = rootView.findViewById(id);
      if (etFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.et_frequency;
      EditText etFrequency = rootView.findViewById(id);
      if (etFrequency == null) {
        break missingId;
      }

      id = R.id.et_hardware_version;
      EditText etHardwareVersion = rootView.findViewById(id);
      if (etHardwareVersion == null) {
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

      id = R.id.et_q_value;
      EditText etQValue = rootView.findViewById(id);
      if (etQValue == null) {
        break missingId;
      }

      id = R.id.et_read_write_device_address;
      EditText etReadWriteDeviceAddress = rootView.findViewById(id);
      if (etReadWriteDeviceAddress == null) {
        break missingId;
      }

      id = R.id.et_read_write_device_port;
      EditText etReadWriteDevicePort = rootView.findViewById(id);
      if (etReadWriteDevicePort == null) {
        break missingId;
      }

      id = R.id.et_reader_mac_address;
      EditText etReaderMacAddress = rootView.findViewById(id);
      if (etReaderMacAddress == null) {
        break missingId;
      }

      id = R.id.et_reader_subnet_mask;
      EditText etReaderSubnetMask = rootView.findViewById(id);
      if (etReaderSubnetMask == null) {
        break missingId;
      }

      id = R.id.et_reader_type;
      EditText etReaderType = rootView.findViewById(id);
      if (etReaderType == null) {
        break missingId;
      }

      id = R.id.et_readergateway;
      EditText etReadergateway = rootView.findViewById(id);
      if (etReadergateway == null) {
        break missingId;
      }

      id = R.id.et_session_value;
      EditText etSessionValue = rootView.findViewById(id);
      if (etSessionValue == null) {
        break missingId;
      }

      id = R.id.et_transmission_power;
      EditText etTransmissionPower = rootView.findViewById(id);
      if (etTransmissionPower == null) {
        break missingId;
      }

      // From here on, the radio buttons are looked up one by one by their own ids. Finding a
      // RadioGroup does not make its child buttons available.
      id = R.id.rb_automatic;
      RadioButton rbAutomatic = rootView.findViewById(id);
      if (rbAutomatic == null) {
        break missingId;
      }

      id = R.id.rb_can;
      RadioButton rbCan = rootView.findViewById(id);
      if (rbCan == null) {
        break missingId;
      }

      id = R.id.rb_command;
      RadioButton rbCommand = rootView.findViewById(id);
      if (rbCommand == null) {
        break missingId;
      }

      id = R.id.rb_continuous;
      RadioButton rbContinuous = rootView.findViewById(id);
      if (rbContinuous == null) {
        break missingId;
      }

      id = R.id.rb_dynamic_status;
      RadioButton rbDynamicStatus = rootView.findViewById(id);
      if (rbDynamicStatus == null) {
        break missingId;
      }

      id = R.id.rb_high_level;
      RadioButton rbHighLevel = rootView.findViewById(id);
      if (rbHighLevel == null) {
        break missingId;
      }

      id = R.id.rb_low_level;
      RadioButton rbLowLevel = rootView.findViewById(id);
      if (rbLowLevel == null) {
        break missingId;
      }

      id = R.id.rb_reserve9;
      RadioButton rbReserve9 = rootView.findViewById(id);
      if (rbReserve9 == null) {
        break missingId;
      }

      id = R.id.rb_rs232;
      RadioButton rbRs232 = rootView.findViewById(id);
      if (rbRs232 == null) {
        break missingId;
      }

      id = R.id.rb_simplify;
      RadioButton rbSimplify = rootView.findViewById(id);
      if (rbSimplify == null) {
        break missingId;
      }

      id = R.id.rb_standard;
      RadioButton rbStandard = rootView.findViewById(id);
      if (rbStandard == null) {
        break missingId;
      }

      id = R.id.rb_static_status;
      RadioButton rbStaticStatus = rootView.findViewById(id);
      if (rbStaticStatus == null) {
        break missingId;
      }

      id = R.id.rb_tcp_ip;
      RadioButton rbTcpIp = rootView.findViewById(id);
      if (rbTcpIp == null) {
        break missingId;
      }

      id = R.id.rb_trigger;
      RadioButton rbTrigger = rootView.findViewById(id);
      if (rbTrigger == null) {
        break missingId;
      }

      // The groups are looked up after their buttons, and both must be present. A layout that
      // keeps a group but drops one of its listed buttons still fails at that button's step.
      id = R.id.rg_automatic_mode;
      RadioGroup rgAutomaticMode = rootView.findViewById(id);
      if (rgAutomaticMode == null) {
        break missingId;
      }

      id = R.id.rg_multi_label_inventory_parameters;
      RadioGroup rgMultiLabelInventoryParameters = rootView.findViewById(id);
      if (rgMultiLabelInventoryParameters == null) {
        break missingId;
      }

      id = R.id.rg_output_format;
      RadioGroup rgOutputFormat = rootView.findViewById(id);
      if (rgOutputFormat == null) {
        break missingId;
      }

      id = R.id.rg_output_port;
      RadioGroup rgOutputPort = rootView.findViewById(id);
      if (rgOutputPort == null) {
        break missingId;
      }

      id = R.id.rg_triggered;
      RadioGroup rgTriggered = rootView.findViewById(id);
      if (rgTriggered == null) {
        break missingId;
      }

      id = R.id.rg_working_mode;
      RadioGroup rgWorkingMode = rootView.findViewById(id);
      if (rgWorkingMode == null) {
        break missingId;
      }

      // The spinner lookups are the last checks. Reaching the end of this run means all 55 views
      // were found.
      id = R.id.sp_can_baud_rate;
      Spinner spCanBaudRate = rootView.findViewById(id);
      if (spCanBaudRate == null) {
        break missingId;
      }

      id = R.id.sp_card_reading_duration;
      Spinner spCardReadingDuration = rootView.findViewById(id);
      if (spCardReadingDuration == null) {
        break missingId;
      }

      id = R.id.sp_gpio;
      Spinner spGpio = rootView.findViewById(id);
      if (spGpio == null) {
        break missingId;
      }

      id = R.id.sp_level_direction;
      Spinner spLevelDirection = rootView.findViewById(id);
      if (spLevelDirection == null) {
        break missingId;
      }

      id = R.id.sp_level_high_low;
      Spinner spLevelHighLow = rootView.findViewById(id);
      if (spLevelHighLow == null) {
        break missingId;
      }

      id = R.id.sp_rs232_rs485_baud_rate;
      Spinner spRs232Rs485BaudRate = rootView.findViewById(id);
      if (spRs232Rs485BaudRate == null) {
        break missingId;
      }

      id = R.id.sp_set_area;
      Spinner spSetArea = rootView.findViewById(id);
      if (spSetArea == null) {
        break missingId;
      }

      id = R.id.sp_time_interval_between;
      Spinner spTimeIntervalBetween = rootView.findViewById(id);
      if (spTimeIntervalBetween == null) {
        break missingId;
      }

      // This is reached only when no lookup broke out of the block. The cast to LinearLayout
      // happens only here, so a root of another type causes a ClassCastException even though every
      // child view was found.
      return new FragmentParameterSetBinding((LinearLayout) rootView, btnFactoryParameter,
          btnObtainGpio, btnObtainMultiLabelInventoryParameters, btnObtainParameters,
          btnObtainSetCan, btnSetFixedFrequencySetting, btnSetGpio,
          btnSetMultiLabelInventoryParameters, btnSetParameters, btnSetSetCan, cbAnt1,
          cbEnableBuzzer, etCanId, etFirmwareVersion, etFrequency, etHardwareVersion, etHostAddress,
          etHostPort, etQValue, etReadWriteDeviceAddress, etReadWriteDevicePort, etReaderMacAddress,
          etReaderSubnetMask, etReaderType, etReadergateway, etSessionValue, etTransmissionPower,
          rbAutomatic, rbCan, rbCommand, rbContinuous, rbDynamicStatus, rbHighLevel, rbLowLevel,
          rbReserve9, rbRs232, rbSimplify, rbStandard, rbStaticStatus, rbTcpIp, rbTrigger,
          rgAutomaticMode, rgMultiLabelInventoryParameters, rgOutputFormat, rgOutputPort,
          rgTriggered, rgWorkingMode, spCanBaudRate, spCardReadingDuration, spGpio,
          spLevelDirection, spLevelHighLow, spRs232Rs485BaudRate, spSetArea, spTimeIntervalBetween);
    }
    // Turns the failing id into its full resource name, for example
    // "com.brivavio.rfidmanager:id/sp_gpio". getResourceName throws Resources.NotFoundException
    // instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null or partial binding being returned, so
    // callers never hold a binding with some fields missing. String.concat joins the fixed prefix
    // with the resource name worked out above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
