/*
 * Binds the views of the activity_settings_particle layout to typed final fields so callers reach
 * them without repeated lookups. A caller gets an instance from either inflate overload, which
 * builds the layout and hands its root to bind, or calls bind directly on a root view that already
 * exists. bind looks up each required child by resource id in a fixed order and constructs the
 * object only when all of them are present. The first absent view ends the search and raises an
 * exception naming its id. Once built, the fields never change.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

/**
 * Holds one reference per required view of the layout. Instances only come from bind, so every
 * field is non-null once the object exists.
 */
public final class ActivitySettingsParticleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout background;

    @NonNull
    public final ConstraintLayout constrainHolder;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final ImageView imgDownBG;

    @NonNull
    public final ImageView imgDownLeft;

    @NonNull
    public final ImageView imgDownLeftBG;

    @NonNull
    public final ImageView imgDownRight;

    @NonNull
    public final ImageView imgDownRightBG;

    @NonNull
    public final RelativeLayout imgHeader;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgLeftBG;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgRightBG;

    @NonNull
    public final ImageView imgTop;

    @NonNull
    public final ImageView imgTopBG;

    @NonNull
    public final ImageView imgTopLeft;

    @NonNull
    public final ImageView imgTopLeftBG;

    @NonNull
    public final ImageView imgTopRight;

    @NonNull
    public final ImageView imgTopRightBG;

    @NonNull
    public final RelativeLayout relativeDensity;

    @NonNull
    public final RelativeLayout relativeParticleSettingsHolder;

    @NonNull
    public final RelativeLayout relativeSize;

    @NonNull
    public final RelativeLayout relativeSpeed;

    @NonNull
    public final FontTextView txtDensity;

    @NonNull
    public final FontTextView txtDensityHigh;

    @NonNull
    public final FontTextView txtDensityLow;

    @NonNull
    public final FontTextView txtDensityMedium;

    @NonNull
    public final FontTextView txtParticleDirection;

    @NonNull
    public final FontTextView txtParticleSize;

    @NonNull
    public final FontTextView txtSettingsOk;

    @NonNull
    public final FontTextView txtSizeLarge;

    @NonNull
    public final FontTextView txtSizeMedium;

    @NonNull
    public final FontTextView txtSizeSmall;

    @NonNull
    public final FontTextView txtSpeed;

    @NonNull
    public final FontTextView txtSpeedFast;

    @NonNull
    public final FontTextView txtSpeedMedium;

    @NonNull
    public final FontTextView txtSpeedSlow;

    @NonNull
    public final FontTextView txtTittle;

    private ActivitySettingsParticleBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout background, @NonNull ConstraintLayout constrainHolder,
        @NonNull ImageView imgBack, @NonNull ImageView imgDown, @NonNull ImageView imgDownBG,
        @NonNull ImageView imgDownLeft, @NonNull ImageView imgDownLeftBG,
        @NonNull ImageView imgDownRight, @NonNull ImageView imgDownRightBG,
        @NonNull RelativeLayout imgHeader, @NonNull ImageView imgLeft,
        @NonNull ImageView imgLeftBG, @NonNull ImageView imgRight, @NonNull ImageView imgRightBG,
        @NonNull ImageView imgTop, @NonNull ImageView imgTopBG, @NonNull ImageView imgTopLeft,
        @NonNull ImageView imgTopLeftBG, @NonNull ImageView imgTopRight,
        @NonNull ImageView imgTopRightBG, @NonNull RelativeLayout relativeDensity,
        @NonNull RelativeLayout relativeParticleSettingsHolder, @NonNull RelativeLayout relativeSize,
        @NonNull RelativeLayout relativeSpeed, @NonNull FontTextView txtDensity,
        @NonNull FontTextView txtDensityHigh, @NonNull FontTextView txtDensityLow,
        @NonNull FontTextView txtDensityMedium, @NonNull FontTextView txtParticleDirection,
        @NonNull FontTextView txtParticleSize, @NonNull FontTextView txtSettingsOk,
        @NonNull FontTextView txtSizeLarge, @NonNull FontTextView txtSizeMedium,
        @NonNull FontTextView txtSizeSmall, @NonNull FontTextView txtSpeed,
        @NonNull FontTextView txtSpeedFast, @NonNull FontTextView txtSpeedMedium,
        @NonNull FontTextView txtSpeedSlow, @NonNull FontTextView txtTittle) {
      this.rootView = rootView;
      this.background = background;
      this.constrainHolder = constrainHolder;
      this.imgBack = imgBack;
      this.imgDown = imgDown;
      this.imgDownBG = imgDownBG;
      this.imgDownLeft = imgDownLeft;
      this.imgDownLeftBG = imgDownLeftBG;
      this.imgDownRight = imgDownRight;
      this.imgDownRightBG = imgDownRightBG;
      this.imgHeader = imgHeader;
      this.imgLeft = imgLeft;
      this.imgLeftBG = imgLeftBG;
      this.imgRight = imgRight;
      this.imgRightBG = imgRightBG;
      this.imgTop = imgTop;
      this.imgTopBG = imgTopBG;
      this.imgTopLeft = imgTopLeft;
      this.imgTopLeftBG = imgTopLeftBG;
      this.imgTopRight = imgTopRight;
      this.imgTopRightBG = imgTopRightBG;
      this.relativeDensity = relativeDensity;
      this.relativeParticleSettingsHolder = relativeParticleSettingsHolder;
      this.relativeSize = relativeSize;
      this.relativeSpeed = relativeSpeed;
      this.txtDensity = txtDensity;
      this.txtDensityHigh = txtDensityHigh;
      this.txtDensityLow = txtDensityLow;
      this.txtDensityMedium = txtDensityMedium;
      this.txtParticleDirection = txtParticleDirection;
      this.txtParticleSize = txtParticleSize;
      this.txtSettingsOk = txtSettingsOk;
      this.txtSizeLarge = txtSizeLarge;
      this.txtSizeMedium = txtSizeMedium;
      this.txtSizeSmall = txtSizeSmall;
      this.txtSpeed = txtSpeed;
      this.txtSpeedFast = txtSpeedFast;
      this.txtSpeedMedium = txtSpeedMedium;
      this.txtSpeedSlow = txtSpeedSlow;
      this.txtTittle = txtTittle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      // Returns the view passed to bind, which is the top of the bound layout.
      return rootView;
    }

    @NonNull
    public static ActivitySettingsParticleBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no parent layout params and is not attached
      // anywhere; the caller has to add it somewhere itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsParticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, even when attachToParent is true. With true,
      // LayoutInflater.inflate returns the parent rather than the new layout, and bind would then
      // cast the parent and search under it. Passing parent still lets the root's layout params be
      // generated for that parent.
      View root = inflater.inflate(R.layout.activity_settings_particle, parent, false);
      // Attaching is done by hand after inflation so root stays the layout itself. parent must be
      // non-null whenever attachToParent is true, since addView is called on it directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivitySettingsParticleBinding bind(@NonNull View rootView) {
      // bind requires the root to be a RelativeLayout. Any other root type fails here with
      // ClassCastException before any child lookup.
      RelativeLayout background = (RelativeLayout) rootView;

      // Holds the id of the lookup in progress, so after a break it names the view that was not
      // found.
      int id;
      // Labeled block used as a single failure exit: any break jumps past the return to the throw
      // below. The return inside is reached only when all 38 lookups succeeded.
      missingId: {
        id = R.id.constrainHolder;
        // The generic result is assigned to the declared type. A view with this id but another
        // class would fail with ClassCastException at this assignment, not with the missing-view
        // message.
        ConstraintLayout constrainHolder = ViewBindings.findChildViewById(rootView, id);
        if (constrainHolder == null) {
          break missingId;
        }

        // Checks run in a fixed order and stop at the first absent view. If, say, imgDown and
        // txtSpeed were both absent, the exception would name only imgDown, and the later ids
        // would not be tried.
        id = R.id.imgBack;
        ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
          break missingId;
        }

        id = R.id.imgDown;
        ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
        if (imgDown == null) {
          break missingId;
        }

        // Each direction image has a BG partner looked up right after it. Both are required, so
        // dropping either one from the layout makes bind throw.
        id = R.id.imgDownBG;
        ImageView imgDownBG = ViewBindings.findChildViewById(rootView, id);
        if (imgDownBG == null) {
          break missingId;
        }

        id = R.id.imgDownLeft;
        ImageView imgDownLeft = ViewBindings.findChildViewById(rootView, id);
        if (imgDownLeft == null) {
          break missingId;
        }

        id = R.id.imgDownLeftBG;
        ImageView imgDownLeftBG = ViewBindings.findChildViewById(rootView, id);
        if (imgDownLeftBG == null) {
          break missingId;
        }

        id = R.id.imgDownRight;
        ImageView imgDownRight = ViewBindings.findChildViewById(rootView, id);
        if (imgDownRight == null) {
          break missingId;
        }

        id = R.id.imgDownRightBG;
        ImageView imgDownRightBG = ViewBindings.findChildViewById(rootView, id);
        if (imgDownRightBG == null) {
          break missingId;
        }

        id = R.id.imgHeader;
        RelativeLayout imgHeader = ViewBindings.findChildViewById(rootView, id);
        if (imgHeader == null) {
          break missingId;
        }

        id = R.id.imgLeft;
        ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
        if (imgLeft == null) {
          break missingId;
        }

        id = R.id.imgLeftBG;
        ImageView imgLeftBG = ViewBindings.findChildViewById(rootView, id);
        if (imgLeftBG == null) {
          break missingId;
        }

        id = R.id.imgRight;
        ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
        if (imgRight == null) {
          break missingId;
        }

        id = R.id.imgRightBG;
        ImageView imgRightBG = ViewBindings.findChildViewById(rootView, id);
        if (imgRightBG == null) {
          break missingId;
        }

        id = R.id.imgTop;
        ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
        if (imgTop == null) {
          break missingId;
        }

        id = R.id.imgTopBG;
        ImageView imgTopBG = ViewBindings.findChildViewById(rootView, id);
        if (imgTopBG == null) {
          break missingId;
        }

        id = R.id.imgTopLeft;
        ImageView imgTopLeft = ViewBindings.findChildViewById(rootView, id);
        if (imgTopLeft == null) {
          break missingId;
        }

        id = R.id.imgTopLeftBG;
        ImageView imgTopLeftBG = ViewBindings.findChildViewById(rootView, id);
        if (imgTopLeftBG == null) {
          break missingId;
        }

        id = R.id.imgTopRight;
        ImageView imgTopRight = ViewBindings.findChildViewById(rootView, id);
        if (imgTopRight == null) {
          break missingId;
        }

        id = R.id.imgTopRightBG;
        ImageView imgTopRightBG = ViewBindings.findChildViewById(rootView, id);
        if (imgTopRightBG == null) {
          break missingId;
        }

        // Containers are required just like the leaf views. They are bound as RelativeLayout, so a
        // layout that changes their class fails at this assignment.
        id = R.id.relativeDensity;
        RelativeLayout relativeDensity = ViewBindings.findChildViewById(rootView, id);
        if (relativeDensity == null) {
          break missingId;
        }

        id = R.id.relativeParticleSettingsHolder;
        RelativeLayout relativeParticleSettingsHolder = ViewBindings.findChildViewById(rootView, id);
        if (relativeParticleSettingsHolder == null) {
          break missingId;
        }

        id = R.id.relativeSize;
        RelativeLayout relativeSize = ViewBindings.findChildViewById(rootView, id);
        if (relativeSize == null) {
          break missingId;
        }

        id = R.id.relativeSpeed;
        RelativeLayout relativeSpeed = ViewBindings.findChildViewById(rootView, id);
        if (relativeSpeed == null) {
          break missingId;
        }

        // These lookups need the views to be declared with the FontTextView class in the layout. A
        // plain TextView with the same id would not satisfy the assignment.
        id = R.id.txtDensity;
        FontTextView txtDensity = ViewBindings.findChildViewById(rootView, id);
        if (txtDensity == null) {
          break missingId;
        }

        id = R.id.txtDensityHigh;
        FontTextView txtDensityHigh = ViewBindings.findChildViewById(rootView, id);
        if (txtDensityHigh == null) {
          break missingId;
        }

        id = R.id.txtDensityLow;
        FontTextView txtDensityLow = ViewBindings.findChildViewById(rootView, id);
        if (txtDensityLow == null) {
          break missingId;
        }

        id = R.id.txtDensityMedium;
        FontTextView txtDensityMedium = ViewBindings.findChildViewById(rootView, id);
        if (txtDensityMedium == null) {
          break missingId;
        }

        id = R.id.txtParticleDirection;
        FontTextView txtParticleDirection = ViewBindings.findChildViewById(rootView, id);
        if (txtParticleDirection == null) {
          break missingId;
        }

        id = R.id.txtParticleSize;
        FontTextView txtParticleSize = ViewBindings.findChildViewById(rootView, id);
        if (txtParticleSize == null) {
          break missingId;
        }

        id = R.id.txtSettingsOk;
        FontTextView txtSettingsOk = ViewBindings.findChildViewById(rootView, id);
        if (txtSettingsOk == null) {
          break missingId;
        }

        id = R.id.txtSizeLarge;
        FontTextView txtSizeLarge = ViewBindings.findChildViewById(rootView, id);
        if (txtSizeLarge == null) {
          break missingId;
        }

        id = R.id.txtSizeMedium;
        FontTextView txtSizeMedium = ViewBindings.findChildViewById(rootView, id);
        if (txtSizeMedium == null) {
          break missingId;
        }

        id = R.id.txtSizeSmall;
        FontTextView txtSizeSmall = ViewBindings.findChildViewById(rootView, id);
        if (txtSizeSmall == null) {
          break missingId;
        }

        id = R.id.txtSpeed;
        FontTextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
        if (txtSpeed == null) {
          break missingId;
        }

        id = R.id.txtSpeedFast;
        FontTextView txtSpeedFast = ViewBindings.findChildViewById(rootView, id);
        if (txtSpeedFast == null) {
          break missingId;
        }

        id = R.id.txtSpeedMedium;
        FontTextView txtSpeedMedium = ViewBindings.findChildViewById(rootView, id);
        if (txtSpeedMedium == null) {
          break missingId;
        }

        id = R.id.txtSpeedSlow;
        FontTextView txtSpeedSlow = ViewBindings.findChildViewById(rootView, id);
        if (txtSpeedSlow == null) {
          break missingId;
        }

        // Last lookup; getting past it means every required view was found.
        id = R.id.txtTittle;
        FontTextView txtTittle = ViewBindings.findChildViewById(rootView, id);
        if (txtTittle == null) {
          break missingId;
        }

        // Reached only when no break ran, so every local passed here is non-null. The argument
        // order must match the constructor's parameter order exactly, since many parameters share
        // a type and a swap would still compile.
        return new ActivitySettingsParticleBinding((RelativeLayout) rootView, background,
            constrainHolder, imgBack, imgDown, imgDownBG, imgDownLeft, imgDownLeftBG, imgDownRight,
            imgDownRightBG, imgHeader, imgLeft, imgLeftBG, imgRight, imgRightBG, imgTop, imgTopBG,
            imgTopLeft, imgTopLeftBG, imgTopRight, imgTopRightBG, relativeDensity,
            relativeParticleSettingsHolder, relativeSize, relativeSpeed, txtDensity,
            txtDensityHigh, txtDensityLow, txtDensityMedium, txtParticleDirection, txtParticleSize,
            txtSettingsOk, txtSizeLarge, txtSizeMedium, txtSizeSmall, txtSpeed, txtSpeedFast,
            txtSpeedMedium, txtSpeedSlow, txtTittle);
      }
      // Runs only after a break, with id holding the lookup that failed. getResourceName turns the
      // integer into its full resource name (package, type and entry), so the message points to
      // the layout entry rather than a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      // Fails at once instead of returning a partly bound object, so callers never see a binding
      // with null fields.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
