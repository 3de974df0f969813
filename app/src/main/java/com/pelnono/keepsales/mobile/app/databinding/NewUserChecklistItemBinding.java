/*
 * Gives callers typed, final references to forty-one views of one inflated layout, so they skip
 * repeated id lookups. Both inflate overloads build the view tree from the layout resource, attach
 * it to a parent if asked, and hand the root to bind. bind can also be given a root the caller
 * inflated elsewhere. bind resolves forty children by id in a fixed order and takes the remaining
 * reference from the root itself. It then either returns a holder through the private constructor
 * or throws, so no instance ever has an unresolved field. getRoot returns the same root bind
 * received.
 */
package com.pelnono.keepsales.mobile.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnono.keepsales.mobile.app.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class NewUserChecklistItemBinding implements ViewBinding {
  /**
   * The root that bind received. It is private, so callers reach it only through getRoot, which
   * the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each of the four Step*ImageCard fields is resolved by its own id. A layout missing any one of
   * them makes bind fail before the later lookups run.
   */
  @NonNull
  public final CardView Step1ImageCard;

  @NonNull
  public final CardView Step2ImageCard;

  @NonNull
  public final CardView Step3ImageCard;

  @NonNull
  public final CardView Step4ImageCard;

  @NonNull
  public final AppCompatButton addCustomerButton;

  /**
   * addNewCustomer, addNewProduct, addNewTransaction and whatNext each contribute an arrow button,
   * a card, a detail card and a text view. bind requires each of these individually, so dropping
   * any one from the layout breaks binding.
   */
  @NonNull
  public final AppCompatImageButton addNewCustomerArrowButton;

  @NonNull
  public final CardView addNewCustomerCard;

  @NonNull
  public final CardView addNewCustomerDetailCard;

  @NonNull
  public final AppCompatTextView addNewCustomerTV;

  @NonNull
  public final AppCompatImageButton addNewProductArrowButton;

  @NonNull
  public final CardView addNewProductCard;

  @NonNull
  public final CardView addNewProductDetailCard;

  @NonNull
  public final AppCompatTextView addNewProductTV;

  @NonNull
  public final AppCompatImageButton addNewTransactionArrowButton;

  @NonNull
  public final CardView addNewTransactionCard;

  @NonNull
  public final CardView addNewTransactionDetailCard;

  @NonNull
  public final AppCompatTextView addNewTransactionTV;

  @NonNull
  public final AppCompatButton addProductButton;

  @NonNull
  public final AppCompatButton addTransactionButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final AppCompatTextView mTitle;

  /**
   * Typed as CardView rather than a button class, so callers get the card's API on it.
   */
  @NonNull
  public final CardView markAsCompleteButton;

  @NonNull
  public final AppCompatImageView markAsCompleteImage;

  @NonNull
  public final RelativeLayout markAsCompleteLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sheetLayout;

  /**
   * step1 and step2 each have a layout and a text view, step3 a layout and a label, and step4 only
   * a layout. bind requires every one of them.
   */
  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final AppCompatTextView step1Text;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final AppCompatTextView step2Text;

  @NonNull
  public final AppCompatTextView step3Label;

  @NonNull
  public final LinearLayout step3Layout;

  @NonNull
  public final LinearLayout step4Layout;

  @NonNull
  public final AppCompatButton tutorialBlogButton;

  @NonNull
  public final AppCompatButton videoTutorialButton;

  /**
   * Typed only as View, so callers must cast to use any subclass methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final AppCompatImageButton whatNextArrowButton;

  @NonNull
  public final CardView whatNextCard;

  @NonNull
  public final CardView whatNextDetailCard;

  @NonNull
  public final AppCompatTextView whatNextTV;

  /**
   * Called only from bind, once all forty-one references exist. The fields are final, so a holder
   * never changes which views it points to.
   */
  private NewUserChecklistItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView Step1ImageCard, @NonNull CardView Step2ImageCard,
      @NonNull CardView Step3ImageCard, @NonNull CardView Step4ImageCard,
      @NonNull AppCompatButton addCustomerButton,
      @NonNull AppCompatImageButton addNewCustomerArrowButton,
      @NonNull CardView addNewCustomerCard, @NonNull CardView addNewCustomerDetailCard,
      @NonNull AppCompatTextView addNewCustomerTV,
      @NonNull AppCompatImageButton addNewProductArrowButton,
      @NonNull CardView addNewProductCard, @NonNull CardView addNewProductDetailCard,
      @NonNull AppCompatTextView addNewProductTV,
      @NonNull AppCompatImageButton addNewTransactionArrowButton,
      @NonNull CardView addNewTransactionCard, @NonNull CardView addNewTransactionDetailCard,
      @NonNull AppCompatTextView addNewTransactionTV, @NonNull AppCompatButton addProductButton,
      @NonNull AppCompatButton addTransactionButton, @NonNull AppCompatImageButton closeButton,
      @NonNull CoordinatorLayout mCoordinatorLayout, @NonNull AppCompatTextView mTitle,
      @NonNull CardView markAsCompleteButton, @NonNull AppCompatImageView markAsCompleteImage,
      @NonNull RelativeLayout markAsCompleteLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout sheetLayout, @NonNull LinearLayout step1Layout,
      @NonNull AppCompatTextView step1Text, @NonNull LinearLayout step2Layout,
      @NonNull AppCompatTextView step2Text, @NonNull AppCompatTextView step3Label,
      @NonNull LinearLayout step3Layout, @NonNull LinearLayout step4Layout,
      @NonNull AppCompatButton tutorialBlogButton, @NonNull AppCompatButton videoTutorialButton,
      @NonNull View view, @NonNull AppCompatImageButton whatNextArrowButton,
      @NonNull CardView whatNextCard, @NonNull CardView whatNextDetailCard,
      @NonNull AppCompatTextView whatNextTV) {
    this.rootView = rootView;
    this.Step1ImageCard = Step1ImageCard;
    this.Step2ImageCard = Step2ImageCard;
    this.Step3ImageCard = Step3ImageCard;
    this.Step4ImageCard = Step4ImageCard;
    this.addCustomerButton = addCustomerButton;
    this.addNewCustomerArrowButton = addNewCustomerArrowButton;
    this.addNewCustomerCard = addNewCustomerCard;
    this.addNewCustomerDetailCard = addNewCustomerDetailCard;
    this.addNewCustomerTV = addNewCustomerTV;
    this.addNewProductArrowButton = addNewProductArrowButton;
    this.addNewProductCard = addNewProductCard;
    this.addNewProductDetailCard = addNewProductDetailCard;
    this.addNewProductTV = addNewProductTV;
    this.addNewTransactionArrowButton = addNewTransactionArrowButton;
    this.addNewTransactionCard = addNewTransactionCard;
    this.addNewTransactionDetailCard = addNewTransactionDetailCard;
    this.addNewTransactionTV = addNewTransactionTV;
    this.addProductButton = addProductButton;
    this.addTransactionButton = addTransactionButton;
    this.closeButton = closeButton;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mTitle = mTitle;
    this.markAsCompleteButton = markAsCompleteButton;
    this.markAsCompleteImage = markAsCompleteImage;
    this.markAsCompleteLayout = markAsCompleteLayout;
    this.progressBar = progressBar;
    this.sheetLayout = sheetLayout;
    this.step1Layout = step1Layout;
    this.step1Text = step1Text;
    this.step2Layout = step2Layout;
    this.step2Text = step2Text;
    this.step3Label = step3Label;
    this.step3Layout = step3Layout;
    this.step4Layout = step4Layout;
    this.tutorialBlogButton = tutorialBlogButton;
    this.videoTutorialButton = videoTutorialButton;
    this.view = view;
    this.whatNextArrowButton = whatNextArrowButton;
    this.whatNextCard = whatNextCard;
    this.whatNextDetailCard = whatNextDetailCard;
    this.whatNextTV = whatNextTV;
  }

  /**
   * Returns CoordinatorLayout, which is narrower than the interface's View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root stays detached and gets no layout params from a container.
   */
  @NonNull
  public static NewUserChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never attaches the view; the parent only shapes
    // layout params, and the explicit addView below does the attaching. Passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_user_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewUserChecklistItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. The reported id therefore depends on
      // this sequence, not on where the views sit in the layout.
      id = R.id.Step1ImageCard;
      // The typed assignment casts the found view. A view with this id but a different class
      // throws ClassCastException here instead of taking the missing-id path.
      CardView Step1ImageCard = ViewBindings.findChildViewById(rootView, id);
      if (Step1ImageCard == null) {
        break missingId;
      }

      id = R.id.Step2ImageCard;
      CardView Step2ImageCard = ViewBindings.findChildViewById(rootView, id);
      if (Step2ImageCard == null) {
        break missingId;
      }

      id = R.id.Step3ImageCard;
      CardView Step3ImageCard = ViewBindings.findChildViewById(rootView, id);
      if (Step3ImageCard == null) {
        break missingId;
      }

      id = R.id.Step4ImageCard;
      CardView Step4ImageCard = ViewBindings.findChildViewById(rootView, id);
      if (Step4ImageCard == null) {
        break missingId;
      }

      id = R.id.addCustomerButton;
      AppCompatButton addCustomerButton = ViewBindings.findChildViewById(rootView, id);
      if (addCustomerButton == null) {
        break missingId;
      }

      id = R.id.addNewCustomerArrowButton;
      AppCompatImageButton addNewCustomerArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewCustomerArrowButton == null) {
        break missingId;
      }

      id = R.id.addNewCustomerCard;
      CardView addNewCustomerCard = ViewBindings.findChildViewById(rootView, id);
      if (addNewCustomerCard == null) {
        break missingId;
      }

      id = R.id.addNewCustomerDetailCard;
      CardView addNewCustomerDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (addNewCustomerDetailCard == null) {
        break missingId;
      }

      id = R.id.addNewCustomerTV;
      AppCompatTextView addNewCustomerTV = ViewBindings.findChildViewById(rootView, id);
      if (addNewCustomerTV == null) {
        break missingId;
      }

      id = R.id.addNewProductArrowButton;
      AppCompatImageButton addNewProductArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductArrowButton == null) {
        break missingId;
      }

      id = R.id.addNewProductCard;
      CardView addNewProductCard = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductCard == null) {
        break missingId;
      }

      id = R.id.addNewProductDetailCard;
      CardView addNewProductDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductDetailCard == null) {
        break missingId;
      }

      id = R.id.addNewProductTV;
      AppCompatTextView addNewProductTV = ViewBindings.findChildViewById(rootView, id);
      if (addNewProductTV == null) {
        break missingId;
      }

      id = R.id.addNewTransactionArrowButton;
      AppCompatImageButton addNewTransactionArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewTransactionArrowButton == null) {
        break missingId;
      }

      id = R.id.addNewTransactionCard;
      CardView addNewTransactionCard = ViewBindings.findChildViewById(rootView, id);
      if (addNewTransactionCard == null) {
        break missingId;
      }

      id = R.id.addNewTransactionDetailCard;
      CardView addNewTransactionDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (addNewTransactionDetailCard == null) {
        break missingId;
      }

      id = R.id.addNewTransactionTV;
      AppCompatTextView addNewTransactionTV = ViewBindings.findChildViewById(rootView, id);
      if (addNewTransactionTV == null) {
        break missingId;
      }

      id = R.id.addProductButton;
      AppCompatButton addProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addProductButton == null) {
        break missingId;
      }

      id = R.id.addTransactionButton;
      AppCompatButton addTransactionButton = ViewBindings.findChildViewById(rootView, id);
      if (addTransactionButton == null) {
        break missingId;
      }

      // Lookups search only inside rootView. The same closeButton id used by the payment-link
      // layout's binding therefore does not clash with this one.
      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the root itself is used. The cast throws
      // ClassCastException when the root is not a CoordinatorLayout, before any of the later
      // lookups run.
      CoordinatorLayout mCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mTitle;
      AppCompatTextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // Declared as a CardView, so the lookup succeeds only for a card-typed view with this id;
      // another class fails at the assignment cast.
      id = R.id.markAsCompleteButton;
      CardView markAsCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (markAsCompleteButton == null) {
        break missingId;
      }

      id = R.id.markAsCompleteImage;
      AppCompatImageView markAsCompleteImage = ViewBindings.findChildViewById(rootView, id);
      if (markAsCompleteImage == null) {
        break missingId;
      }

      id = R.id.markAsCompleteLayout;
      RelativeLayout markAsCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (markAsCompleteLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Resolved independently of the root cast above. A layout whose root is a CoordinatorLayout
      // but lacks this child still fails here.
      id = R.id.sheetLayout;
      LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.step1Layout;
      LinearLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.step1Text;
      AppCompatTextView step1Text = ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.step2Layout;
      LinearLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.step2Text;
      AppCompatTextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.step3Label;
      AppCompatTextView step3Label = ViewBindings.findChildViewById(rootView, id);
      if (step3Label == null) {
        break missingId;
      }

      id = R.id.step3Layout;
      LinearLayout step3Layout = ViewBindings.findChildViewById(rootView, id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.step4Layout;
      LinearLayout step4Layout = ViewBindings.findChildViewById(rootView, id);
      if (step4Layout == null) {
        break missingId;
      }

      id = R.id.tutorialBlogButton;
      AppCompatButton tutorialBlogButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialBlogButton == null) {
        break missingId;
      }

      id = R.id.videoTutorialButton;
      AppCompatButton videoTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorialButton == null) {
        break missingId;
      }

      // The variable is plain View, so any view class with this id satisfies the step; only
      // absence breaks out.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.whatNextArrowButton;
      AppCompatImageButton whatNextArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (whatNextArrowButton == null) {
        break missingId;
      }

      id = R.id.whatNextCard;
      CardView whatNextCard = ViewBindings.findChildViewById(rootView, id);
      if (whatNextCard == null) {
        break missingId;
      }

      id = R.id.whatNextDetailCard;
      CardView whatNextDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (whatNextDetailCard == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all forty children were found.
      id = R.id.whatNextTV;
      AppCompatTextView whatNextTV = ViewBindings.findChildViewById(rootView, id);
      if (whatNextTV == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and mCoordinatorLayout end
      // up as the same object.
      return new NewUserChecklistItemBinding((CoordinatorLayout) rootView, Step1ImageCard,
          Step2ImageCard, Step3ImageCard, Step4ImageCard, addCustomerButton,
          addNewCustomerArrowButton, addNewCustomerCard, addNewCustomerDetailCard, addNewCustomerTV,
          addNewProductArrowButton, addNewProductCard, addNewProductDetailCard, addNewProductTV,
          addNewTransactionArrowButton, addNewTransactionCard, addNewTransactionDetailCard,
          addNewTransactionTV, addProductButton, addTransactionButton, closeButton,
          mCoordinatorLayout, mTitle, markAsCompleteButton, markAsCompleteImage,
          markAsCompleteLayout, progressBar, sheetLayout, step1Layout, step1Text, step2Layout,
          step2Text, step3Label, step3Layout, step4Layout, tutorialBlogButton, videoTutorialButton,
          view, whatNextArrowButton, whatNextCard, whatNextDetailCard, whatNextTV);
    }
    // If whatNextTV is the only missing view, every earlier lookup succeeds and id stays
    // R.id.whatNextTV. The message then ends with com.pelnono.keepsales.mobile.app:id/whatNextTV,
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
