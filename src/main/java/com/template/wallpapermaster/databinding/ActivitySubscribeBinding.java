/*
 * Binds activity_subscribe to typed fields, with five children wrapped in binding objects of their
 * own instead of held as bare views. inflate builds the tree and calls bind, which looks up each
 * id in a fixed order, hands each wrapped child straight to its own binding class, and throws on
 * the first id that is absent. The ConstraintLayout root is stored both as rootView and as
 * background.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * A binding, not a view: the child found under btnOnetimeExclusive is wrapped by
   * ButtonShopOnetimeExclusiveBinding.bind in the method below.
   */
  @NonNull
  public final ButtonShopOnetimeExclusiveBinding btnOnetimeExclusive;

  /**
   * btnSubscribe1 to btnSubscribe3 share ButtonShopSubscribeBinding but each wraps its own
   * subtree, while btnSubscribe4 uses BtnShopSubscribeBestDealBinding.
   */
  @NonNull
  public final ButtonShopSubscribeBinding btnSubscribe1;

  @NonNull
  public final ButtonShopSubscribeBinding btnSubscribe2;

  @NonNull
  public final ButtonShopSubscribeBinding btnSubscribe3;

  @NonNull
  public final BtnShopSubscribeBestDealBinding btnSubscribe4;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as FontTextView, so the view under subscribeBtn must be of that class or the lookup's
   * cast fails.
   */
  @NonNull
  public final FontTextView subscribeBtn;

  @NonNull
  public final FontTextView subscribeOfferTextView;

  @NonNull
  public final FontTextView subscribeTextView;

  @NonNull
  public final FontTextView tvSubscribe;

  private ActivitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background,
      @NonNull ButtonShopOnetimeExclusiveBinding btnOnetimeExclusive,
      @NonNull ButtonShopSubscribeBinding btnSubscribe1,
      @NonNull ButtonShopSubscribeBinding btnSubscribe2,
      @NonNull ButtonShopSubscribeBinding btnSubscribe3,
      @NonNull BtnShopSubscribeBestDealBinding btnSubscribe4, @NonNull ImageView imgBack,
      @NonNull ImageView imgHeader, @NonNull ImageView imgInfo, @NonNull ScrollView scrollView,
      @NonNull FontTextView subscribeBtn, @NonNull FontTextView subscribeOfferTextView,
      @NonNull FontTextView subscribeTextView, @NonNull FontTextView tvSubscribe) {
    this.rootView = rootView;
    this.background = background;
    this.btnOnetimeExclusive = btnOnetimeExclusive;
    this.btnSubscribe1 = btnSubscribe1;
    this.btnSubscribe2 = btnSubscribe2;
    this.btnSubscribe3 = btnSubscribe3;
    this.btnSubscribe4 = btnSubscribe4;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.imgInfo = imgInfo;
    this.scrollView = scrollView;
    this.subscribeBtn = subscribeBtn;
    this.subscribeOfferTextView = subscribeOfferTextView;
    this.subscribeTextView = subscribeTextView;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and false; the root then gets no layout params from a parent.
   */
  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; any attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as background and must be a ConstraintLayout, or this cast throws before
      // any lookup.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.btnOnetimeExclusive;
      // Looked up as a plain View, since only the wrapping binding below needs it.
      View btnOnetimeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (btnOnetimeExclusive == null) {
        break missingId;
      }
      // Bound right after its own null check and before the next lookup, so anything thrown inside
      // this nested bind surfaces ahead of the checks for later ids.
      ButtonShopOnetimeExclusiveBinding binding_btnOnetimeExclusive = ButtonShopOnetimeExclusiveBinding.bind(btnOnetimeExclusive);

      id = R.id.btnSubscribe1;
      View btnSubscribe1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe1 == null) {
        break missingId;
      }
      // Each subscribe button gets a separate instance, each built from the different view found
      // under its own id.
      ButtonShopSubscribeBinding binding_btnSubscribe1 = ButtonShopSubscribeBinding.bind(btnSubscribe1);

      id = R.id.btnSubscribe2;
      View btnSubscribe2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe2 == null) {
        break missingId;
      }
      ButtonShopSubscribeBinding binding_btnSubscribe2 = ButtonShopSubscribeBinding.bind(btnSubscribe2);

      id = R.id.btnSubscribe3;
      View btnSubscribe3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe3 == null) {
        break missingId;
      }
      ButtonShopSubscribeBinding binding_btnSubscribe3 = ButtonShopSubscribeBinding.bind(btnSubscribe3);

      id = R.id.btnSubscribe4;
      View btnSubscribe4 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe4 == null) {
        break missingId;
      }
      BtnShopSubscribeBestDealBinding binding_btnSubscribe4 = BtnShopSubscribeBestDealBinding.bind(btnSubscribe4);

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      // With every wrapped button found, the plain lookups follow; if scrollView alone were
      // absent, id would end as R.id.scrollView and the remaining four checks would be skipped.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      FontTextView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribeOfferTextView;
      FontTextView subscribeOfferTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeOfferTextView == null) {
        break missingId;
      }

      id = R.id.subscribeTextView;
      FontTextView subscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTextView == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      FontTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // Only the nested bindings are stored for the five button ids; the bare views found for them
      // are not kept as fields.
      return new ActivitySubscribeBinding((ConstraintLayout) rootView, background,
          binding_btnOnetimeExclusive, binding_btnSubscribe1, binding_btnSubscribe2,
          binding_btnSubscribe3, binding_btnSubscribe4, imgBack, imgHeader, imgInfo, scrollView,
          subscribeBtn, subscribeOfferTextView, subscribeTextView, tvSubscribe);
    }
    // The id left by the failed lookup is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
