package app.selratec;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;

import fr.obderia.free.release.R;

/**
 * View that shows one of a fixed set of drawables taken from styled attributes, with optional
 * blinking.
 */
public class DrawableSwitchView extends android.view.View {
    public int mActionType;
    public boolean mWrap;
    public Blinker mBlinker;
    public DrawableResource mActiveDrawable;
    public DrawableResource pendingDrawable;
    public Drawable[] drawables;
    public ArrayList<StateListener> mStateListeners = new ArrayList<>();
    public int mOrientation;
    // number of drawables loaded from this view's attributes
    public int count;

    /**
     * Fails when no drawable is configured, or when the count reaches values().length - 2 = 19. At
     * most 18 drawables are allowed.
     */
    public DrawableSwitchView(Context paramContext, AttributeSet paramAttributeSet) throws Exception {
        super(paramContext, paramAttributeSet);
        // Sized to every enum constant, so TRANSPARENT's slot at ordinal 20 exists however few
        // drawables load.
        drawables = new Drawable[DrawableResource.values().length];
        setSaveEnabled(true);
        TypedArray attributes = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.multiWidget, 0, 0);
        mOrientation = util.IndexUtil.values(2)[attributes.getInt(25, 0)];
        mActionType = util.IndexUtil.values(7)[attributes.getInt(0, 6)];
        mWrap = attributes.getBoolean(24, false);
        boolean touchEnabled = attributes.getBoolean(23, true);
        count = attributes.getInt(1, 0);
        int lastIndex = count - 1;
        if (lastIndex >= 0) {
            int index = 0;
            try {
                while (true) {
                    DrawableResource resource = index >= 0 && index < count
                            ? DrawableResource.values()[index]
                            : DrawableResource.DRAWABLE_0;
                    // Attribute indices differ from ordinals. For example, DRAWABLE_10 reads
                    // attribute 4.
                    Drawable drawable = attributes.getDrawable(resource.attrIndex);
                    if (drawable == null) {
                        throw new Exception("InvalidDrawableResource");
                    }
                    drawables[index] = drawable;
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            } catch (Exception e) {
                // stop counting at the first drawable that could not be loaded
                count = index;
            }
        }
        // slot of TRANSPARENT
        drawables[20] = new ColorDrawable(0);
        int drawableCount = count;
        if (drawableCount <= 0) {
            attributes.recycle();
            throw new Exception("MultiwidgetWithNoDrawable");
        }
        if (drawableCount >= DrawableResource.values().length - 2) {
            attributes.recycle();
            throw new Exception("MultiwidgetCountOutOfBounds");
        }
        // A starting index outside 0..count-1 falls back to DRAWABLE_0.
        int activeIndex = attributes.getInt(22, 0);
        mActiveDrawable = activeIndex >= 0 && activeIndex < count
                ? DrawableResource.values()[activeIndex]
                : DrawableResource.DRAWABLE_0;
        if (touchEnabled) {
            setOnTouchListener(new ActionTouchListener(this));
        }
        mBlinker = new Blinker();
        // Recycled only after the last attribute read. The array must not be touched after this.
        attributes.recycle();
    }

    /**
     * Makes the pending drawable active, then restarts the blinker with its current type.
     * pendingDrawable stays set. A missing blinker ends in an exception.
     */
    public final void applyPending() {
        DrawableResource pending = pendingDrawable;
        if (pending != null) {
            mActiveDrawable = pending;
            setDrawableResource(pending);
        }
        Blinker mBlinker = this.mBlinker;
        if (mBlinker != null) {
            mBlinker.setBlinkerType(mBlinker.type);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlinker");
            throw null;
        }
    }

    /**
     * Type 1 is a still type, because setBlinkerType starts no loop for it. The view is left fully
     * opaque and VISIBLE (0).
     */
    public final void cancelBlinking() {
        pendingDrawable = null;
        Blinker blinker = mBlinker;
        if (blinker != null) {
            blinker.type = 1;
            kotlinx.coroutines.Job blinkerJob = blinker.job;
            if (blinkerJob != null) {
                blinkerJob.cancel(null);
            }
            this.setAlpha(1.0F);
            setVisibility(0);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlinker");
        throw null;
    }

    /**
     * Only ordinals below count, or TRANSPARENT, change the background. Anything else just
     * invalidates.
     */
    public final void setImage(DrawableResource paramDrawableResource) {
        if (((paramDrawableResource.ordinal() >= 0) && (paramDrawableResource.ordinal() < count)) || (paramDrawableResource == DrawableResource.TRANSPARENT)) {
            setBackground(drawables[paramDrawableResource.ordinal()]);
        }
        invalidate();
    }

    public DrawableResource getDrawableResource() {
        DrawableResource localDrawableResource = mActiveDrawable;
        if (localDrawableResource != null) {
            return localDrawableResource;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActiveDrawable");
        throw null;
    }

    /**
     * mActiveDrawable is updated even when setImage ignores the value.
     */
    public void setDrawableResource(DrawableResource paramDrawableResource) {
        mActiveDrawable = paramDrawableResource;
        setImage(paramDrawableResource);
    }

    public final void setOnStateChangeListener(StateListener stateListener) {
        mStateListeners.add(stateListener);
    }

    public interface StateListener {
        void onStateChanged();
    }

    public final class Blinker {
        public kotlinx.coroutines.Job job;
        public int type = 3;

        /**
         * The old job is cancelled first, so two blink loops never run together. Types 2 to 6
         * start a loop. For example, type 3 gives 500 ms shown and 500 ms hidden. Type 5 flashes
         * for 20 ms, then stays hidden for 1300 ms.
         */
        public final void setBlinkerType(int blinkerType) {
            type = blinkerType;
            kotlinx.coroutines.Job previousJob = job;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            // each blinking type alternates two steps with its own timing; other types leave the view still
            int mode = blinkerType - 1;
            kotlinx.coroutines.Job newJob;
            if (mode == 1) {
                newJob = launch((scope, cont) -> BlinkCoroutineKt.blink(scope, new SlowBlinkShow(DrawableSwitchView.this), 1000L, new SlowBlinkHide(DrawableSwitchView.this), 1000L, cont));
            } else if (mode == 2) {
                newJob = launch((scope, cont) -> BlinkCoroutineKt.blink(scope, new MediumBlinkShow(DrawableSwitchView.this), 500L, new MediumBlinkHide(DrawableSwitchView.this), 500L, cont));
            } else if (mode == 3) {
                newJob = launch((scope, cont) -> BlinkCoroutineKt.blink(scope, new FastBlinkShow(DrawableSwitchView.this), 250L, new FastBlinkHide(DrawableSwitchView.this), 250L, cont));
            } else if (mode == 4) {
                newJob = launch((scope, cont) -> BlinkCoroutineKt.blink(scope, new FlashShow(DrawableSwitchView.this), 20L, new FlashHide(DrawableSwitchView.this), 1300L, cont));
            } else if (mode == 5) {
                newJob = launch((scope, cont) -> AviationDoubleStrobeCoroutineKt.aviationDoubleStrobe(scope, new PulseShow(DrawableSwitchView.this), new PulseHide(DrawableSwitchView.this), cont));
            } else {
                // For still types, job keeps referring to the job that was just cancelled.
                return;
            }
            job = newJob;
        }

        private kotlinx.coroutines.Job launch(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
            return kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        }
    }

    /**
     * The ordinal selects the slot in drawables, and attrIndex selects the styled attribute.
     * TRANSPARENT must stay at ordinal 20 to match drawables[20].
     */
    public enum DrawableResource {
        DRAWABLE_0(2),
        DRAWABLE_1(3),
        DRAWABLE_2(14),
        DRAWABLE_3(15),
        DRAWABLE_4(16),
        DRAWABLE_5(17),
        DRAWABLE_6(18),
        DRAWABLE_7(19),
        DRAWABLE_8(20),
        DRAWABLE_9(21),
        DRAWABLE_10(4),
        DRAWABLE_11(5),
        DRAWABLE_12(6),
        DRAWABLE_13(7),
        DRAWABLE_14(8),
        DRAWABLE_15(9),
        DRAWABLE_16(10),
        DRAWABLE_17(11),
        DRAWABLE_18(12),
        DRAWABLE_19(13),
        TRANSPARENT(0);

        public static final Cycler cycler = new Cycler();
        public final int attrIndex;

        DrawableResource(int attrIndex) {
            this.attrIndex = attrIndex;
        }

        // steps through a view's count loaded drawables, optionally wrapping around at the ends
        public static final class Cycler {
            /**
             * The last reachable ordinal is count - 2 (0 for a single drawable). For example, count
             * 6 steps through 0..4, and with wrap 4 goes back to 0. Without wrap it stays at 4.
             */
            public final DrawableResource next(DrawableResource resource, int count, boolean wrap) {
                if (resource.ordinal() >= count - 2) {
                    DrawableResource[] resources = DrawableResource.values();
                    if (wrap) {
                        return resources[0];
                    }
                    return resources[Math.max(count - 2, 0)];
                }
                return DrawableResource.values()[resource.ordinal() + 1];
            }

            /**
             * From ordinal 0, wrap jumps to count - 2 (0 for a single drawable). Without wrap it
             * stays at 0.
             */
            public final DrawableResource previous(DrawableResource resource, int count, boolean wrap) {
                if (resource.ordinal() <= 0) {
                    DrawableResource[] resources = DrawableResource.values();
                    if (wrap) {
                        return resources[Math.max(count - 2, 0)];
                    }
                    return resources[0];
                }
                return DrawableResource.values()[resource.ordinal() - 1];
            }
        }
    }
}
