/*
 * Gives typed access to the views of the fragment_category_item layout. Its root is a CardView
 * holding a RoundedImageView, an ImageView and an AutoResizeTextView. inflate creates the tree and
 * passes it to bind. bind uses the root itself as categoryBG and looks up the other three views by
 * ID before constructing the binding.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;

public final class FragmentCategoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView categoryBG;

  @NonNull
  public final RoundedImageView imgCategory;

  @NonNull
  public final ImageView imgPremiumThumbSubscribe;

  @NonNull
  public final AutoResizeTextView txtCategoryName;

  private FragmentCategoryItemBinding(@NonNull CardView rootView, @NonNull CardView categoryBG,
      @NonNull RoundedImageView imgCategory, @NonNull ImageView imgPremiumThumbSubscribe,
      @NonNull AutoResizeTextView txtCategoryName) {
    this.rootView = rootView;
    this.categoryBG = categoryBG;
    this.imgCategory = imgCategory;
    this.imgPremiumThumbSubscribe = imgPremiumThumbSubscribe;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself, which bind must cast to CardView. The
    // optional parent only supplies layout params, and attaching is done afterwards.
    View root = inflater.inflate(R.layout.fragment_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Taken from the root rather than by ID lookup, since findChildViewById only searches below
      // the root. A root that is not a CardView fails here with ClassCastException before any
      // child is checked.
      CardView categoryBG = (CardView) rootView;

      id = R.id.imgCategory;
      RoundedImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.imgPremiumThumbSubscribe;
      ImageView imgPremiumThumbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumThumbSubscribe == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      AutoResizeTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      return new FragmentCategoryItemBinding((CardView) rootView, categoryBG, imgCategory,
          imgPremiumThumbSubscribe, txtCategoryName);
    }
    // id names the lookup that failed. For example, it is R.id.imgPremiumThumbSubscribe if
    // imgCategory was found but that view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
