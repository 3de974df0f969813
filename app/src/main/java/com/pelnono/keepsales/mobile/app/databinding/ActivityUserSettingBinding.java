/*
 * Wraps the activity_user_setting layout in an object with one typed final field per required
 * view, so callers reach each view without their own id lookups. Control always runs inflate →
 * bind → private constructor: inflate builds the view tree, bind finds every child by id, and only
 * when all are present does it construct the binding. The root view must be a ConstraintLayout; it
 * is held twice, as rootView and as mParentLayout. A single missing view aborts bind with a
 * NullPointerException naming that id, so a returned binding never holds a null field.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnono.keepsales.mobile.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views as final references set once in the constructor; the class keeps no other state,
 * and a new instance comes only from bind.
 */
public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind passes the same object that it stores in
   * mParentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names match the layout's id names unchanged, which is why editTextVATValue and
   * saveBarcodeDevice lack the m prefix the other fields use.
   */
  @NonNull
  public final TextInputEditText editTextVATValue;

  @NonNull
  public final CardView mAdvanceSettingToggleCard;

  @NonNull
  public final CardView mBarcodeCard;

  @NonNull
  public final AppCompatTextView mBarcodeHint;

  @NonNull
  public final CardView mBarcodeToggleCard;

  @NonNull
  public final BottomNavigationView mBottomNavigation;

  @NonNull
  public final CardView mCliqRunCard;

  @NonNull
  public final CardView mCurrencyCard;

  @NonNull
  public final CardView mCurrencyToggleCard;

  @NonNull
  public final TextInputEditText mEditTextBusinessWebsite;

  @NonNull
  public final TextInputEditText mEditTextOption1;

  @NonNull
  public final TextInputEditText mEditTextOption2;

  @NonNull
  public final TextInputEditText mEditTextOption3;

  @NonNull
  public final TextInputEditText mEditTextTagLine;

  @NonNull
  public final TextInputEditText mEditTextThankYouMsg;

  @NonNull
  public final TextInputEditText mEditTextTinNumber;

  @NonNull
  public final AppCompatTextView mLabelBarcode;

  /**
   * Not found by id like the other fields: bind casts the root itself into this field, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mParentLayout;

  @NonNull
  public final AppCompatTextView mPrinterSize;

  @NonNull
  public final CardView mPrinterToggleCard;

  @NonNull
  public final CardView mProfileCard;

  /**
   * CircleImageView comes from the de.hdodenhof library, so bind needs that class on the classpath
   * to cast the looked-up view.
   */
  @NonNull
  public final CircleImageView mProfileImage;

  @NonNull
  public final AppCompatButton mSaveButton;

  @NonNull
  public final FloatingActionButton mSaveChangesFAB;

  @NonNull
  public final AppCompatButton mSetupPrinterButton;

  @NonNull
  public final AppCompatTextView mShowBreakDown;

  /**
   * Each spinner is declared as AppCompatSpinner; if the layout used another class under that id,
   * the assignment in bind would throw ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final AppCompatSpinner mSpinnerBarcodeDevice;

  @NonNull
  public final AppCompatSpinner mSpinnerCurrency;

  @NonNull
  public final AppCompatSpinner mSpinnerPrinterSize;

  @NonNull
  public final AppCompatSpinner mSpinnerTinNumberDisplay;

  @NonNull
  public final AppCompatSpinner mSpinnerVAT;

  @NonNull
  public final AppCompatSpinner mSpinnerVATBreakDown;

  /**
   * Some labels are plain TextView and others AppCompatTextView; each field type follows the
   * matching lookup in bind, and the two must change together.
   */
  @NonNull
  public final TextView mTVPhone;

  @NonNull
  public final TextView mTVUsername;

  @NonNull
  public final AppCompatTextView mTinNumber;

  @NonNull
  public final AppCompatTextView mTitle;

  @NonNull
  public final TextView mTitleAdvanceSetting;

  @NonNull
  public final TextView mTitleBarcodeSettings;

  @NonNull
  public final TextView mTitleCurrency;

  @NonNull
  public final TextView mTitleCurrencySettings;

  @NonNull
  public final TextView mTitlePrinterSettings;

  @NonNull
  public final AppCompatImageButton mToggleBtnBarcode;

  @NonNull
  public final AppCompatImageButton mToggleBtnCurrency;

  @NonNull
  public final AppCompatImageButton mToggleBtnPrinter;

  @NonNull
  public final AppCompatImageButton mToggleBtnSettings;

  @NonNull
  public final AppCompatTextView mTvCurrency;

  @NonNull
  public final AppCompatTextView mVAT;

  @NonNull
  public final AppCompatTextView mVATValue;

  @NonNull
  public final AppCompatButton saveBarcodeDevice;

  /**
   * Called only from bind, after every argument has been checked for null. The arguments are
   * positional and many share a type, such as the nine AppCompatTextView or the nine CardView, so
   * reordering parameters here without matching the call in bind would silently swap views instead
   * of failing to compile.
   */
  private ActivityUserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextVATValue, @NonNull CardView mAdvanceSettingToggleCard,
      @NonNull CardView mBarcodeCard, @NonNull AppCompatTextView mBarcodeHint,
      @NonNull CardView mBarcodeToggleCard, @NonNull BottomNavigationView mBottomNavigation,
      @NonNull CardView mCliqRunCard, @NonNull CardView mCurrencyCard,
      @NonNull CardView mCurrencyToggleCard, @NonNull TextInputEditText mEditTextBusinessWebsite,
      @NonNull TextInputEditText mEditTextOption1, @NonNull TextInputEditText mEditTextOption2,
      @NonNull TextInputEditText mEditTextOption3, @NonNull TextInputEditText mEditTextTagLine,
      @NonNull TextInputEditText mEditTextThankYouMsg,
      @NonNull TextInputEditText mEditTextTinNumber, @NonNull AppCompatTextView mLabelBarcode,
      @NonNull ConstraintLayout mParentLayout, @NonNull AppCompatTextView mPrinterSize,
      @NonNull CardView mPrinterToggleCard, @NonNull CardView mProfileCard,
      @NonNull CircleImageView mProfileImage, @NonNull AppCompatButton mSaveButton,
      @NonNull FloatingActionButton mSaveChangesFAB,
      @NonNull AppCompatButton mSetupPrinterButton, @NonNull AppCompatTextView mShowBreakDown,
      @NonNull AppCompatSpinner mSpinnerBarcodeDevice, @NonNull AppCompatSpinner mSpinnerCurrency,
      @NonNull AppCompatSpinner mSpinnerPrinterSize,
      @NonNull AppCompatSpinner mSpinnerTinNumberDisplay, @NonNull AppCompatSpinner mSpinnerVAT,
      @NonNull AppCompatSpinner mSpinnerVATBreakDown, @NonNull TextView mTVPhone,
      @NonNull TextView mTVUsername, @NonNull AppCompatTextView mTinNumber,
      @NonNull AppCompatTextView mTitle, @NonNull TextView mTitleAdvanceSetting,
      @NonNull TextView mTitleBarcodeSettings, @NonNull TextView mTitleCurrency,
      @NonNull TextView mTitleCurrencySettings, @NonNull TextView mTitlePrinterSettings,
      @NonNull AppCompatImageButton mToggleBtnBarcode,
      @NonNull AppCompatImageButton mToggleBtnCurrency,
      @NonNull AppCompatImageButton mToggleBtnPrinter,
      @NonNull AppCompatImageButton mToggleBtnSettings, @NonNull AppCompatTextView mTvCurrency,
      @NonNull AppCompatTextView mVAT, @NonNull AppCompatTextView mVATValue,
      @NonNull AppCompatButton saveBarcodeDevice) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on the lookups in
    // bind.
    this.rootView = rootView;
    this.editTextVATValue = editTextVATValue;
    this.mAdvanceSettingToggleCard = mAdvanceSettingToggleCard;
    this.mBarcodeCard = mBarcodeCard;
    this.mBarcodeHint = mBarcodeHint;
    this.mBarcodeToggleCard = mBarcodeToggleCard;
    this.mBottomNavigation = mBottomNavigation;
    this.mCliqRunCard = mCliqRunCard;
    this.mCurrencyCard = mCurrencyCard;
    this.mCurrencyToggleCard = mCurrencyToggleCard;
    this.mEditTextBusinessWebsite = mEditTextBusinessWebsite;
    this.mEditTextOption1 = mEditTextOption1;
    this.mEditTextOption2 = mEditTextOption2;
    this.mEditTextOption3 = mEditTextOption3;
    this.mEditTextTagLine = mEditTextTagLine;
    this.mEditTextThankYouMsg = mEditTextThankYouMsg;
    this.mEditTextTinNumber = mEditTextTinNumber;
    this.mLabelBarcode = mLabelBarcode;
    this.mParentLayout = mParentLayout;
    this.mPrinterSize = mPrinterSize;
    this.mPrinterToggleCard = mPrinterToggleCard;
    this.mProfileCard = mProfileCard;
    this.mProfileImage = mProfileImage;
    this.mSaveButton = mSaveButton;
    this.mSaveChangesFAB = mSaveChangesFAB;
    this.mSetupPrinterButton = mSetupPrinterButton;
    this.mShowBreakDown = mShowBreakDown;
    this.mSpinnerBarcodeDevice = mSpinnerBarcodeDevice;
    this.mSpinnerCurrency = mSpinnerCurrency;
    this.mSpinnerPrinterSize = mSpinnerPrinterSize;
    this.mSpinnerTinNumberDisplay = mSpinnerTinNumberDisplay;
    this.mSpinnerVAT = mSpinnerVAT;
    this.mSpinnerVATBreakDown = mSpinnerVATBreakDown;
    this.mTVPhone = mTVPhone;
    this.mTVUsername = mTVUsername;
    this.mTinNumber = mTinNumber;
    this.mTitle = mTitle;
    this.mTitleAdvanceSetting = mTitleAdvanceSetting;
    this.mTitleBarcodeSettings = mTitleBarcodeSettings;
    this.mTitleCurrency = mTitleCurrency;
    this.mTitleCurrencySettings = mTitleCurrencySettings;
    this.mTitlePrinterSettings = mTitlePrinterSettings;
    this.mToggleBtnBarcode = mToggleBtnBarcode;
    this.mToggleBtnCurrency = mToggleBtnCurrency;
    this.mToggleBtnPrinter = mToggleBtnPrinter;
    this.mToggleBtnSettings = mToggleBtnSettings;
    this.mTvCurrency = mTvCurrency;
    this.mVAT = mVAT;
    this.mVATValue = mVATValue;
    this.saveBarcodeDevice = saveBarcodeDevice;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * get the root's real type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent; its layout_* attributes are not turned into LayoutParams until it is added somewhere.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply the parent used for layout params and choose whether to attach the root
   * to it.
   */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach even when attachToParent is true. With true the inflater
    // would return the parent instead of the layout root, and bind would then search the wrong
    // tree. The parent argument is still given so the root's LayoutParams are built for that
    // parent.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    // Attachment is done by hand here instead. A true attachToParent with a null parent throws
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. A missing view therefore throws only once the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Public entry for a view tree that already exists, such as one inflated elsewhere; inflate also
   * ends here. Every lookup runs against the rootView passed in, so it must be the layout's root
   * and not some inner view.
   */
  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives one shared failure exit. Any break jumps past the return at the
    // block's end straight to the throw below, and id still holds the value that was not found.
    // The label and the String local below share the name missingId, but Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.editTextVATValue;
      // findChildViewById searches the descendants of rootView, not rootView itself, which is why
      // the root is handled separately further down. The result is generic and the assignment
      // casts it to the field's type.
      TextInputEditText editTextVATValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextVATValue == null) {
        break missingId;
      }

      id = R.id.mAdvanceSettingToggleCard;
      CardView mAdvanceSettingToggleCard = ViewBindings.findChildViewById(rootView, id);
      if (mAdvanceSettingToggleCard == null) {
        break missingId;
      }

      id = R.id.mBarcodeCard;
      CardView mBarcodeCard = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order written, and the first null stops them. For example, if
      // mBarcodeCard were missing, the two lookups before it succeed, this break fires with id set
      // to R.id.mBarcodeCard, and nothing after it is looked up.
      if (mBarcodeCard == null) {
        break missingId;
      }

      id = R.id.mBarcodeHint;
      AppCompatTextView mBarcodeHint = ViewBindings.findChildViewById(rootView, id);
      if (mBarcodeHint == null) {
        break missingId;
      }

      id = R.id.mBarcodeToggleCard;
      CardView mBarcodeToggleCard = ViewBindings.findChildViewById(rootView, id);
      if (mBarcodeToggleCard == null) {
        break missingId;
      }

      id = R.id.mBottomNavigation;
      BottomNavigationView mBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mCliqRunCard;
      CardView mCliqRunCard = ViewBindings.findChildViewById(rootView, id);
      if (mCliqRunCard == null) {
        break missingId;
      }

      id = R.id.mCurrencyCard;
      CardView mCurrencyCard = ViewBindings.findChildViewById(rootView, id);
      if (mCurrencyCard == null) {
        break missingId;
      }

      id = R.id.mCurrencyToggleCard;
      CardView mCurrencyToggleCard = ViewBindings.findChildViewById(rootView, id);
      if (mCurrencyToggleCard == null) {
        break missingId;
      }

      id = R.id.mEditTextBusinessWebsite;
      TextInputEditText mEditTextBusinessWebsite = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextBusinessWebsite == null) {
        break missingId;
      }

      id = R.id.mEditTextOption1;
      TextInputEditText mEditTextOption1 = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextOption1 == null) {
        break missingId;
      }

      id = R.id.mEditTextOption2;
      TextInputEditText mEditTextOption2 = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextOption2 == null) {
        break missingId;
      }

      id = R.id.mEditTextOption3;
      TextInputEditText mEditTextOption3 = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextOption3 == null) {
        break missingId;
      }

      id = R.id.mEditTextTagLine;
      TextInputEditText mEditTextTagLine = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextTagLine == null) {
        break missingId;
      }

      id = R.id.mEditTextThankYouMsg;
      TextInputEditText mEditTextThankYouMsg = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextThankYouMsg == null) {
        break missingId;
      }

      id = R.id.mEditTextTinNumber;
      TextInputEditText mEditTextTinNumber = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextTinNumber == null) {
        break missingId;
      }

      id = R.id.mLabelBarcode;
      AppCompatTextView mLabelBarcode = ViewBindings.findChildViewById(rootView, id);
      if (mLabelBarcode == null) {
        break missingId;
      }

      // The root has no id lookup: it is cast directly, so mParentLayout is the root view itself
      // and can never trigger the missing-view path.
      ConstraintLayout mParentLayout = (ConstraintLayout) rootView;

      id = R.id.mPrinterSize;
      AppCompatTextView mPrinterSize = ViewBindings.findChildViewById(rootView, id);
      if (mPrinterSize == null) {
        break missingId;
      }

      id = R.id.mPrinterToggleCard;
      CardView mPrinterToggleCard = ViewBindings.findChildViewById(rootView, id);
      if (mPrinterToggleCard == null) {
        break missingId;
      }

      id = R.id.mProfileCard;
      CardView mProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (mProfileCard == null) {
        break missingId;
      }

      // Same pattern as every other step: set id first, then look up, then break on null. A new
      // view added to the layout needs all three steps, plus a field, a constructor parameter and
      // an argument in the final call, in matching positions.
      id = R.id.mProfileImage;
      CircleImageView mProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (mProfileImage == null) {
        break missingId;
      }

      id = R.id.mSaveButton;
      AppCompatButton mSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mSaveButton == null) {
        break missingId;
      }

      // The floating button is one of three save controls held here, alongside mSaveButton and
      // saveBarcodeDevice. Each is a separate field and they are never merged.
      id = R.id.mSaveChangesFAB;
      FloatingActionButton mSaveChangesFAB = ViewBindings.findChildViewById(rootView, id);
      if (mSaveChangesFAB == null) {
        break missingId;
      }

      id = R.id.mSetupPrinterButton;
      AppCompatButton mSetupPrinterButton = ViewBindings.findChildViewById(rootView, id);
      if (mSetupPrinterButton == null) {
        break missingId;
      }

      id = R.id.mShowBreakDown;
      AppCompatTextView mShowBreakDown = ViewBindings.findChildViewById(rootView, id);
      if (mShowBreakDown == null) {
        break missingId;
      }

      id = R.id.mSpinnerBarcodeDevice;
      AppCompatSpinner mSpinnerBarcodeDevice = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerBarcodeDevice == null) {
        break missingId;
      }

      id = R.id.mSpinnerCurrency;
      AppCompatSpinner mSpinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerCurrency == null) {
        break missingId;
      }

      id = R.id.mSpinnerPrinterSize;
      AppCompatSpinner mSpinnerPrinterSize = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerPrinterSize == null) {
        break missingId;
      }

      id = R.id.mSpinnerTinNumberDisplay;
      AppCompatSpinner mSpinnerTinNumberDisplay = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerTinNumberDisplay == null) {
        break missingId;
      }

      id = R.id.mSpinnerVAT;
      AppCompatSpinner mSpinnerVAT = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerVAT == null) {
        break missingId;
      }

      id = R.id.mSpinnerVATBreakDown;
      AppCompatSpinner mSpinnerVATBreakDown = ViewBindings.findChildViewById(rootView, id);
      if (mSpinnerVATBreakDown == null) {
        break missingId;
      }

      // These two are typed as plain TextView. Their lookup succeeds for any TextView subclass in
      // the layout.
      id = R.id.mTVPhone;
      TextView mTVPhone = ViewBindings.findChildViewById(rootView, id);
      if (mTVPhone == null) {
        break missingId;
      }

      id = R.id.mTVUsername;
      TextView mTVUsername = ViewBindings.findChildViewById(rootView, id);
      if (mTVUsername == null) {
        break missingId;
      }

      id = R.id.mTinNumber;
      AppCompatTextView mTinNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTinNumber == null) {
        break missingId;
      }

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mTitleAdvanceSetting;
      TextView mTitleAdvanceSetting = ViewBindings.findChildViewById(rootView, id);
      if (mTitleAdvanceSetting == null) {
        break missingId;
      }

      id = R.id.mTitleBarcodeSettings;
      TextView mTitleBarcodeSettings = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarcodeSettings == null) {
        break missingId;
      }

      id = R.id.mTitleCurrency;
      TextView mTitleCurrency = ViewBindings.findChildViewById(rootView, id);
      if (mTitleCurrency == null) {
        break missingId;
      }

      id = R.id.mTitleCurrencySettings;
      TextView mTitleCurrencySettings = ViewBindings.findChildViewById(rootView, id);
      if (mTitleCurrencySettings == null) {
        break missingId;
      }

      id = R.id.mTitlePrinterSettings;
      TextView mTitlePrinterSettings = ViewBindings.findChildViewById(rootView, id);
      if (mTitlePrinterSettings == null) {
        break missingId;
      }

      id = R.id.mToggleBtnBarcode;
      AppCompatImageButton mToggleBtnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (mToggleBtnBarcode == null) {
        break missingId;
      }

      id = R.id.mToggleBtnCurrency;
      AppCompatImageButton mToggleBtnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (mToggleBtnCurrency == null) {
        break missingId;
      }

      id = R.id.mToggleBtnPrinter;
      AppCompatImageButton mToggleBtnPrinter = ViewBindings.findChildViewById(rootView, id);
      if (mToggleBtnPrinter == null) {
        break missingId;
      }

      id = R.id.mToggleBtnSettings;
      AppCompatImageButton mToggleBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (mToggleBtnSettings == null) {
        break missingId;
      }

      id = R.id.mTvCurrency;
      AppCompatTextView mTvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurrency == null) {
        break missingId;
      }

      id = R.id.mVAT;
      AppCompatTextView mVAT = ViewBindings.findChildViewById(rootView, id);
      if (mVAT == null) {
        break missingId;
      }

      id = R.id.mVATValue;
      AppCompatTextView mVATValue = ViewBindings.findChildViewById(rootView, id);
      if (mVATValue == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below proves that every field is non-null.
      id = R.id.saveBarcodeDevice;
      AppCompatButton saveBarcodeDevice = ViewBindings.findChildViewById(rootView, id);
      if (saveBarcodeDevice == null) {
        break missingId;
      }

      // rootView is cast again here rather than reusing mParentLayout, but it is the same object,
      // so getRoot() and mParentLayout always refer to the same view.
      return new ActivityUserSettingBinding((ConstraintLayout) rootView, editTextVATValue,
          mAdvanceSettingToggleCard, mBarcodeCard, mBarcodeHint, mBarcodeToggleCard,
          mBottomNavigation, mCliqRunCard, mCurrencyCard, mCurrencyToggleCard,
          mEditTextBusinessWebsite, mEditTextOption1, mEditTextOption2, mEditTextOption3,
          mEditTextTagLine, mEditTextThankYouMsg, mEditTextTinNumber, mLabelBarcode, mParentLayout,
          mPrinterSize, mPrinterToggleCard, mProfileCard, mProfileImage, mSaveButton,
          mSaveChangesFAB, mSetupPrinterButton, mShowBreakDown, mSpinnerBarcodeDevice,
          mSpinnerCurrency, mSpinnerPrinterSize, mSpinnerTinNumberDisplay, mSpinnerVAT,
          mSpinnerVATBreakDown, mTVPhone, mTVUsername, mTinNumber, mTitle, mTitleAdvanceSetting,
          mTitleBarcodeSettings, mTitleCurrency, mTitleCurrencySettings, mTitlePrinterSettings,
          mToggleBtnBarcode, mToggleBtnCurrency, mToggleBtnPrinter, mToggleBtnSettings, mTvCurrency,
          mVAT, mVATValue, saveBarcodeDevice);
    }
    // Reached only through a break; id then holds the first id whose lookup returned null.
    // getResourceName turns that integer into a readable name of the form package:id/entryName, so
    // the message names the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown from bind, and so from inflate as well. A layout edit that removes
    // or renames any of these ids therefore fails at inflation time, not later when the field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
