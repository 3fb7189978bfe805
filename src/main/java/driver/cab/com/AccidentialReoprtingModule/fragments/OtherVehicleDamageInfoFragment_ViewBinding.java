package driver.cab.com.AccidentialReoprtingModule.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import driver.cab.com.R;

/**
 * Binds the other vehicle's damage form views of OtherVehicleDamageInfoFragment and routes their clicks to it.
 */
public class OtherVehicleDamageInfoFragment_ViewBinding implements Unbinder {
  private OtherVehicleDamageInfoFragment target;

  private View viewLocTv;
  private View viewVehicleDrivableYes;
  private View viewVehicleDrivableNo;
  private View viewProceedBtn;
  private View viewUploadImagebtn;

  public OtherVehicleDamageInfoFragment_ViewBinding(final OtherVehicleDamageInfoFragment target, View source) {
    this.target = target;

    View view;
    target.isBackRightDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.top5_checkbox, "field 'isBackRightDamageCheckbox'", AppCompatCheckBox.class);
    target.isBackLeftDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.bottom5_checkbox, "field 'isBackLeftDamageCheckbox'", AppCompatCheckBox.class);
    target.isLeftRearDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.bottom4_checkbox, "field 'isLeftRearDamageCheckbox'", AppCompatCheckBox.class);
    target.isFrontLeftDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.bottom1_checkbox, "field 'isFrontLeftDamageCheckbox'", AppCompatCheckBox.class);
    target.isLeftMirrorDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.bottom2_checkbox, "field 'isLeftMirrorDamageCheckbox'", AppCompatCheckBox.class);
    target.isLeftCenterDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.bottom3_checkbox, "field 'isLeftCenterDamageCheckbox'", AppCompatCheckBox.class);
    target.isFrontRightDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.top1_checkbox, "field 'isFrontRightDamageCheckbox'", AppCompatCheckBox.class);
    target.isRightMirrorDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.top2_checkbox, "field 'isRightMirrorDamageCheckbox'", AppCompatCheckBox.class);
    target.isRightCenterDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.top3_checkbox, "field 'isRightCenterDamageCheckbox'", AppCompatCheckBox.class);
    target.isRightRearDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.top4_checkbox, "field 'isRightRearDamageCheckbox'", AppCompatCheckBox.class);
    target.isTopDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.roof_top_checkbox, "field 'isTopDamageCheckbox'", AppCompatCheckBox.class);
    target.isFrontDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.bumper_checkbox, "field 'isFrontDamageCheckbox'", AppCompatCheckBox.class);
    target.isBackDamageCheckbox = Utils.findRequiredViewAsType(source, R.id.diggi_checkbox, "field 'isBackDamageCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.vehicle_drivable_yes, "field 'vehicleDrivableYES' and method 'onViewClicked'");
    target.vehicleDrivableYES = Utils.castView(view, R.id.vehicle_drivable_yes, "field 'vehicleDrivableYES'", TextView.class);
    viewVehicleDrivableYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_drivable_no, "field 'vehicleDrivableNO' and method 'onViewClicked'");
    target.vehicleDrivableNO = Utils.castView(view, R.id.vehicle_drivable_no, "field 'vehicleDrivableNO'", TextView.class);
    viewVehicleDrivableNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loc_tv, "field 'locationTV' and method 'onViewClicked'");
    target.locationTV = Utils.castView(view, R.id.loc_tv, "field 'locationTV'", TextView.class);
    viewLocTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.makeModelYearET = Utils.findRequiredViewAsType(source, R.id.model_year_et, "field 'makeModelYearET'", EditText.class);
    target.speedET = Utils.findRequiredViewAsType(source, R.id.speed_et, "field 'speedET'", EditText.class);
    target.passengerET = Utils.findRequiredViewAsType(source, R.id.passenger_et, "field 'passengerET'", EditText.class);
    target.regET = Utils.findRequiredViewAsType(source, R.id.reg_no_et, "field 'regET'", EditText.class);
    target.colorET = Utils.findRequiredViewAsType(source, R.id.color_et, "field 'colorET'", EditText.class);
    target.licenseET = Utils.findRequiredViewAsType(source, R.id.lic_et, "field 'licenseET'", EditText.class);
    target.stateET = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'stateET'", EditText.class);
    target.vinET = Utils.findRequiredViewAsType(source, R.id.vin_et, "field 'vinET'", EditText.class);
    target.policyNoET = Utils.findRequiredViewAsType(source, R.id.policy_no_et, "field 'policyNoET'", EditText.class);
    target.insuranceCompanyET = Utils.findRequiredViewAsType(source, R.id.insurance_company_et, "field 'insuranceCompanyET'", EditText.class);
    target.damageDetailsET = Utils.findRequiredViewAsType(source, R.id.damage_details_et, "field 'damageDetailsET'", EditText.class);
    target.ownerET = Utils.findRequiredViewAsType(source, R.id.owner_et, "field 'ownerET'", EditText.class);
    target.ownerHomeNumberET = Utils.findRequiredViewAsType(source, R.id.owner_home_number_et, "field 'ownerHomeNumberET'", EditText.class);
    target.ownerVehicleMilageET = Utils.findRequiredViewAsType(source, R.id.owner_vehicleMillage_et, "field 'ownerVehicleMilageET'", EditText.class);
    target.ownerAddressET = Utils.findRequiredViewAsType(source, R.id.owner_add_et, "field 'ownerAddressET'", EditText.class);
    target.ownerCityET = Utils.findRequiredViewAsType(source, R.id.owner_city_et, "field 'ownerCityET'", EditText.class);
    target.ownerStateET = Utils.findRequiredViewAsType(source, R.id.owner_state_et, "field 'ownerStateET'", EditText.class);
    target.ownerPhET = Utils.findRequiredViewAsType(source, R.id.owner_ph_et, "field 'ownerPhET'", EditText.class);
    target.driverET = Utils.findRequiredViewAsType(source, R.id.driver_et, "field 'driverET'", EditText.class);
    target.driverAddressET = Utils.findRequiredViewAsType(source, R.id.driver_add_et, "field 'driverAddressET'", EditText.class);
    target.driverCityET = Utils.findRequiredViewAsType(source, R.id.driver_city_et, "field 'driverCityET'", EditText.class);
    target.driverStateET = Utils.findRequiredViewAsType(source, R.id.driver_state_et, "field 'driverStateET'", EditText.class);
    target.driverPhET = Utils.findRequiredViewAsType(source, R.id.driver_ph_et, "field 'driverPhET'", EditText.class);
    target.driverLicenseNoET = Utils.findRequiredViewAsType(source, R.id.driver_license_no_et, "field 'driverLicenseNoET'", EditText.class);
    target.driverLicenseStateET = Utils.findRequiredViewAsType(source, R.id.driver_license_state_et, "field 'driverLicenseStateET'", EditText.class);
    target.owenerPhoto = Utils.findRequiredViewAsType(source, R.id.owner_photo_et, "field 'owenerPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.proceed_btn, "method 'onViewClicked'");
    viewProceedBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadImagebtn, "method 'onViewClicked'");
    viewUploadImagebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherVehicleDamageInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isBackRightDamageCheckbox = null;
    target.isBackLeftDamageCheckbox = null;
    target.isLeftRearDamageCheckbox = null;
    target.isFrontLeftDamageCheckbox = null;
    target.isLeftMirrorDamageCheckbox = null;
    target.isLeftCenterDamageCheckbox = null;
    target.isFrontRightDamageCheckbox = null;
    target.isRightMirrorDamageCheckbox = null;
    target.isRightCenterDamageCheckbox = null;
    target.isRightRearDamageCheckbox = null;
    target.isTopDamageCheckbox = null;
    target.isFrontDamageCheckbox = null;
    target.isBackDamageCheckbox = null;
    target.vehicleDrivableYES = null;
    target.vehicleDrivableNO = null;
    target.locationTV = null;
    target.makeModelYearET = null;
    target.speedET = null;
    target.passengerET = null;
    target.regET = null;
    target.colorET = null;
    target.licenseET = null;
    target.stateET = null;
    target.vinET = null;
    target.policyNoET = null;
    target.insuranceCompanyET = null;
    target.damageDetailsET = null;
    target.ownerET = null;
    target.ownerHomeNumberET = null;
    target.ownerVehicleMilageET = null;
    target.ownerAddressET = null;
    target.ownerCityET = null;
    target.ownerStateET = null;
    target.ownerPhET = null;
    target.driverET = null;
    target.driverAddressET = null;
    target.driverCityET = null;
    target.driverStateET = null;
    target.driverPhET = null;
    target.driverLicenseNoET = null;
    target.driverLicenseStateET = null;
    target.owenerPhoto = null;

    viewLocTv.setOnClickListener(null);
    viewLocTv = null;
    viewVehicleDrivableYes.setOnClickListener(null);
    viewVehicleDrivableYes = null;
    viewVehicleDrivableNo.setOnClickListener(null);
    viewVehicleDrivableNo = null;
    viewProceedBtn.setOnClickListener(null);
    viewProceedBtn = null;
    viewUploadImagebtn.setOnClickListener(null);
    viewUploadImagebtn = null;
  }
}
