/*
 * A view that shows one of up to 18 drawables read from its XML attributes, or a transparent slot,
 * and can blink. The constructor loads drawables until the declared count or the first missing
 * one, checks the count and picks the initial drawable. setDrawableResource records the active
 * choice and setImage paints it as the background. The view's Blinker runs one coroutine on the
 * main dispatcher that alternates show and hide steps: setBlinkerType replaces it, cancelBlinking
 * stops it, and applyPending swaps in a queued drawable and restarts it.
 */
package app.selratec;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;

import fr.obderia.free.release.R;

public class DrawableSwitchView extends android.view.View {
    /**
     * Holds the value at the mw_actionType index in IndexUtil.values(7), where the index defaults
     * to 6; the index itself is not kept.
     */
    public int mActionType;
    public boolean mWrap;
    public Blinker mBlinker;
    public DrawableResource mActiveDrawable;
    /**
     * Drawable queued for applyPending. cancelBlinking clears it, and while it is null
     * applyPending keeps the current drawable.
     */
    public DrawableResource pendingDrawable;
    /**
     * Indexed by DrawableResource ordinal, one slot per constant (21). Slots below count come from
     * attributes, and slot 20 holds the transparent drawable.
     */
    public Drawable[] drawables;
    public ArrayList<StateListener> mStateListeners = new ArrayList<>();
    public int mOrientation;
    // number of drawables loaded from this view's attributes
    public int count;

    public DrawableSwitchView(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        drawables = new Drawable[DrawableResource.values().length];
        setSaveEnabled(true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.multiWidget, 0, 0);
        mOrientation = util.IndexUtil.values(2)[attributes.getInt(R.styleable.multiWidget_mw_orientation, 0)];
        mActionType = util.IndexUtil.values(7)[attributes.getInt(R.styleable.multiWidget_mw_actionType, 6)];
        mWrap = attributes.getBoolean(R.styleable.multiWidget_mw_wrap, false);
        boolean touchEnabled = attributes.getBoolean(R.styleable.multiWidget_mw_touchEnabled, true);
        count = attributes.getInt(R.styleable.multiWidget_mw_drawableCount, 0);
        // lastIndex is -1 when count is 0; the loop is then skipped and the no-drawable exception
        // below follows.
        int lastIndex = count - 1;
        if (lastIndex >= 0) {
            int index = 0;
            try {
                while (true) {
                    DrawableResource resource = index >= 0 && index < count
                            ? DrawableResource.values()[index]
                            : DrawableResource.DRAWABLE_0;
                    Drawable drawable = attributes.getDrawable(resource.attrIndex);
                    // A missing drawable throws, and the catch trims count to the drawables
                    // already loaded. For example, count 5 with drawable_3 missing loads slots
                    // 0..2 and leaves count 3.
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
        // Checked after loading, so a count trimmed to 0 is also rejected. attributes are recycled
        // before each throw because the final recycle is not reached.
        if (count <= 0) {
            attributes.recycle();
            throw new Exception("MultiwidgetWithNoDrawable");
        }
        // values().length - 2 is 19, so counts 1..18 are accepted; a count of 19 or more after
        // loading ends here.
        if (count >= DrawableResource.values().length - 2) {
            attributes.recycle();
            throw new Exception("MultiwidgetCountOutOfBounds");
        }
        // An initial index outside 0..count-1 falls back to DRAWABLE_0, for example 7 with count
        // 4. Only mActiveDrawable is set, because the constructor does not call setImage.
        int activeIndex = attributes.getInt(R.styleable.multiWidget_mw_initialDrawable, 0);
        mActiveDrawable = activeIndex >= 0 && activeIndex < count
                ? DrawableResource.values()[activeIndex]
                : DrawableResource.DRAWABLE_0;
        if (touchEnabled) {
            setOnTouchListener(new ActionTouchListener(this));
        }
        mBlinker = new Blinker();
        attributes.recycle();
    }

    /**
     * Makes the queued drawable active and shown, then calls setBlinkerType with the blinker's own
     * type to cancel and relaunch the blink job. pendingDrawable is not cleared, so a later call
     * applies it again.
     */
    public final void applyPending() {
        DrawableResource pending = pendingDrawable;
        if (pending != null) {
            mActiveDrawable = pending;
            setDrawableResource(pending);
        }
        Blinker blinker = mBlinker;
        if (blinker != null) {
            blinker.setBlinkerType(blinker.type);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlinker");
            throw null;
        }
    }

    /**
     * Type 1 maps to no blink, so a later applyPending launches nothing. Alpha 1 and VISIBLE leave
     * the view fully shown, whatever state the cancelled job reached.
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
            setVisibility(VISIBLE);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBlinker");
        throw null;
    }

    public final void setImage(DrawableResource resource) {
        // Only ordinals below count, or TRANSPARENT, change the background. For example, with
        // count 3, DRAWABLE_5 keeps the old background, though the view is still invalidated.
        if (((resource.ordinal() >= 0) && (resource.ordinal() < count)) || (resource == DrawableResource.TRANSPARENT)) {
            setBackground(drawables[resource.ordinal()]);
        }
        invalidate();
    }

    public DrawableResource getDrawableResource() {
        DrawableResource resource = mActiveDrawable;
        if (resource != null) {
            return resource;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActiveDrawable");
        throw null;
    }

    /**
     * The resource becomes active even when setImage ignores it, so getDrawableResource can return
     * a drawable that is not shown.
     */
    public void setDrawableResource(DrawableResource resource) {
        mActiveDrawable = resource;
        setImage(resource);
    }

    public final void setOnStateChangeListener(StateListener stateListener) {
        mStateListeners.add(stateListener);
    }

    public interface StateListener {
        void onStateChanged();
    }

    /**
     * Keeps the latest blink job and the last requested type. type starts at 3, so applyPending
     * before any other request starts the 500 ms blink.
     */
    public final class Blinker {
        public kotlinx.coroutines.Job job;
        public int type = 3;

        /**
         * The previous job is cancelled first, so only the newest job is left uncancelled. Types
         * 2, 3 and 4 pass equal step times of 1000, 500 and 250 ms, type 5 passes 20 ms and 1300
         * ms, and type 6 runs the double strobe. For any other type, job keeps the cancelled job.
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
                return;
            }
            job = newJob;
        }

        /**
         * Jobs run in GlobalScope on the main dispatcher, so they are bound to neither the view
         * nor its window. They stop only when cancelled here or in cancelBlinking, or when the
         * blink body returns.
         */
        private kotlinx.coroutines.Job launch(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
            return kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        }
    }

    /**
     * The ordinal is both the drawables index and the attribute order. TRANSPARENT is ordinal 20
     * and is never loaded from attributes for an accepted count.
     */
    public enum DrawableResource {
        DRAWABLE_0(R.styleable.multiWidget_mw_drawable_0),
        DRAWABLE_1(R.styleable.multiWidget_mw_drawable_1),
        DRAWABLE_2(R.styleable.multiWidget_mw_drawable_2),
        DRAWABLE_3(R.styleable.multiWidget_mw_drawable_3),
        DRAWABLE_4(R.styleable.multiWidget_mw_drawable_4),
        DRAWABLE_5(R.styleable.multiWidget_mw_drawable_5),
        DRAWABLE_6(R.styleable.multiWidget_mw_drawable_6),
        DRAWABLE_7(R.styleable.multiWidget_mw_drawable_7),
        DRAWABLE_8(R.styleable.multiWidget_mw_drawable_8),
        DRAWABLE_9(R.styleable.multiWidget_mw_drawable_9),
        DRAWABLE_10(R.styleable.multiWidget_mw_drawable_10),
        DRAWABLE_11(R.styleable.multiWidget_mw_drawable_11),
        DRAWABLE_12(R.styleable.multiWidget_mw_drawable_12),
        DRAWABLE_13(R.styleable.multiWidget_mw_drawable_13),
        DRAWABLE_14(R.styleable.multiWidget_mw_drawable_14),
        DRAWABLE_15(R.styleable.multiWidget_mw_drawable_15),
        DRAWABLE_16(R.styleable.multiWidget_mw_drawable_16),
        DRAWABLE_17(R.styleable.multiWidget_mw_drawable_17),
        DRAWABLE_18(R.styleable.multiWidget_mw_drawable_18),
        DRAWABLE_19(R.styleable.multiWidget_mw_drawable_19),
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
                // Ordinals past count - 2, such as TRANSPARENT, also take this branch: they go to
                // 0 with wrap, or to count - 2 without.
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
                // Any ordinal above 0 just steps down, even one past count - 2; TRANSPARENT gives
                // DRAWABLE_19.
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
