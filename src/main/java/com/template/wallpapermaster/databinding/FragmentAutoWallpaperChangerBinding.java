/*
 * Gives typed access to the twenty-two named views of the fragment_auto_wallpaper_changer layout,
 * whose root is a ConstraintLayout. inflate creates the tree and passes it to bind. bind takes the
 * root itself as background and then resolves the other twenty-one views by ID one after another,
 * building the binding only when all of them are present. The first absent view stops the lookups
 * and becomes the subject of the thrown exception, so later views are not checked. All fields are
 * final and assigned once in the private constructor.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class FragmentAutoWallpaperChangerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final Button btnAutoChanger;

  @NonNull
  public final ImageView btnCloseImportantNotice;

  @NonNull
  public final Button btnFiveMin;

  @NonNull
  public final Button btnOneDay;

  @NonNull
  public final Button btnOneHour;

  @NonNull
  public final Button btnOneWeek;

  @NonNull
  public final Button btnShuffle;

  @NonNull
  public final FontTextView btnSubPlaylist;

  @NonNull
  public final Group groupImportantNotice;

  @NonNull
  public final Group groupPlaylist;

  @NonNull
  public final RelativeLayout groupSubPlaylist;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final ImageView imgSubPlaylist;

  @NonNull
  public final FontTextView importantNoticeText;

  @NonNull
  public final RecyclerView recyclerFragmentPlaylist;

  @NonNull
  public final RelativeLayout relativeNoInternet;

  @NonNull
  public final FontTextView txtAutoChange;

  @NonNull
  public final FontTextView txtPlaylist;

  @NonNull
  public final FontTextView txtShuffle;

  @NonNull
  public final FontTextView txtSubPlaylist;

  @NonNull
  public final FontTextView txtTextFirst;

  /**
   * Only stores its arguments. bind passes them in declaration order, so adding a view means
   * updating the field list, this parameter list and the call in bind together.
   */
  private FragmentAutoWallpaperChangerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull Button btnAutoChanger,
      @NonNull ImageView btnCloseImportantNotice, @NonNull Button btnFiveMin,
      @NonNull Button btnOneDay, @NonNull Button btnOneHour, @NonNull Button btnOneWeek,
      @NonNull Button btnShuffle, @NonNull FontTextView btnSubPlaylist,
      @NonNull Group groupImportantNotice, @NonNull Group groupPlaylist,
      @NonNull RelativeLayout groupSubPlaylist, @NonNull ImageView imgNoInternet,
      @NonNull ImageView imgSubPlaylist, @NonNull FontTextView importantNoticeText,
      @NonNull RecyclerView recyclerFragmentPlaylist, @NonNull RelativeLayout relativeNoInternet,
      @NonNull FontTextView txtAutoChange, @NonNull FontTextView txtPlaylist,
      @NonNull FontTextView txtShuffle, @NonNull FontTextView txtSubPlaylist,
      @NonNull FontTextView txtTextFirst) {
    this.rootView = rootView;
    this.background = background;
    this.btnAutoChanger = btnAutoChanger;
    this.btnCloseImportantNotice = btnCloseImportantNotice;
    this.btnFiveMin = btnFiveMin;
    this.btnOneDay = btnOneDay;
    this.btnOneHour = btnOneHour;
    this.btnOneWeek = btnOneWeek;
    this.btnShuffle = btnShuffle;
    this.btnSubPlaylist = btnSubPlaylist;
    this.groupImportantNotice = groupImportantNotice;
    this.groupPlaylist = groupPlaylist;
    this.groupSubPlaylist = groupSubPlaylist;
    this.imgNoInternet = imgNoInternet;
    this.imgSubPlaylist = imgSubPlaylist;
    this.importantNoticeText = importantNoticeText;
    this.recyclerFragmentPlaylist = recyclerFragmentPlaylist;
    this.relativeNoInternet = relativeNoInternet;
    this.txtAutoChange = txtAutoChange;
    this.txtPlaylist = txtPlaylist;
    this.txtShuffle = txtShuffle;
    this.txtSubPlaylist = txtSubPlaylist;
    this.txtTextFirst = txtTextFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoWallpaperChangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoWallpaperChangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the fragment layout's own root, which
    // bind needs to cast. parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_auto_wallpaper_changer, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoWallpaperChangerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException rather than with the missing-view exception.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.btnAutoChanger;
      // findChildViewById searches the root's descendants, not the root itself. That is why
      // background is taken from the root directly instead of being looked up.
      Button btnAutoChanger = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoChanger == null) {
        break missingId;
      }

      id = R.id.btnCloseImportantNotice;
      ImageView btnCloseImportantNotice = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseImportantNotice == null) {
        break missingId;
      }

      id = R.id.btnFiveMin;
      Button btnFiveMin = ViewBindings.findChildViewById(rootView, id);
      if (btnFiveMin == null) {
        break missingId;
      }

      id = R.id.btnOneDay;
      Button btnOneDay = ViewBindings.findChildViewById(rootView, id);
      if (btnOneDay == null) {
        break missingId;
      }

      id = R.id.btnOneHour;
      Button btnOneHour = ViewBindings.findChildViewById(rootView, id);
      if (btnOneHour == null) {
        break missingId;
      }

      id = R.id.btnOneWeek;
      Button btnOneWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnOneWeek == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      Button btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.btnSubPlaylist;
      FontTextView btnSubPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnSubPlaylist == null) {
        break missingId;
      }

      id = R.id.groupImportantNotice;
      // The result type comes from the generic return of findChildViewById. A view with this ID
      // but of another type would throw ClassCastException on this assignment instead of reaching
      // the null check.
      Group groupImportantNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupImportantNotice == null) {
        break missingId;
      }

      id = R.id.groupPlaylist;
      Group groupPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (groupPlaylist == null) {
        break missingId;
      }

      id = R.id.groupSubPlaylist;
      RelativeLayout groupSubPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (groupSubPlaylist == null) {
        break missingId;
      }

      id = R.id.imgNoInternet;
      ImageView imgNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.imgSubPlaylist;
      ImageView imgSubPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgSubPlaylist == null) {
        break missingId;
      }

      id = R.id.importantNoticeText;
      FontTextView importantNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (importantNoticeText == null) {
        break missingId;
      }

      id = R.id.recyclerFragmentPlaylist;
      RecyclerView recyclerFragmentPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentPlaylist == null) {
        break missingId;
      }

      id = R.id.relativeNoInternet;
      RelativeLayout relativeNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoInternet == null) {
        break missingId;
      }

      id = R.id.txtAutoChange;
      FontTextView txtAutoChange = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoChange == null) {
        break missingId;
      }

      id = R.id.txtPlaylist;
      FontTextView txtPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylist == null) {
        break missingId;
      }

      id = R.id.txtShuffle;
      FontTextView txtShuffle = ViewBindings.findChildViewById(rootView, id);
      if (txtShuffle == null) {
        break missingId;
      }

      id = R.id.txtSubPlaylist;
      FontTextView txtSubPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (txtSubPlaylist == null) {
        break missingId;
      }

      id = R.id.txtTextFirst;
      FontTextView txtTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtTextFirst == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. rootView is passed twice: once
      // as the root and once as background.
      return new FragmentAutoWallpaperChangerBinding((ConstraintLayout) rootView, background,
          btnAutoChanger, btnCloseImportantNotice, btnFiveMin, btnOneDay, btnOneHour, btnOneWeek,
          btnShuffle, btnSubPlaylist, groupImportantNotice, groupPlaylist, groupSubPlaylist,
          imgNoInternet, imgSubPlaylist, importantNoticeText, recyclerFragmentPlaylist,
          relativeNoInternet, txtAutoChange, txtPlaylist, txtShuffle, txtSubPlaylist, txtTextFirst);
    }
    // id keeps the last assigned ID, so it names the failed view. For example, with btnAutoChanger
    // through btnOneWeek present and btnShuffle missing, the message carries btnShuffle's resource
    // name and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
