package com.solbevio.msparis.run;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a person can't use on a screen, found in its windows' views: a control (a view that takes a
 * tap, shows a text or takes input) that is 0 px, lies off its window where nothing scrolls it in,
 * has its text cut, is covered by another view, shows its text in the colour behind it, or takes a
 * tap with neither a word nor a shape. One line each, with the view's size and place in px.
 */
final class Audit {

    private Audit() {
    }

    static List<String> faults(List<View> roots) {
        List<String> faults = new ArrayList<>();
        for (View root : roots) {
            Bitmap drawn = null;
            if (ShadowView.useRealGraphics() && root.getWidth() > 0 && root.getHeight() > 0) {
                drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(drawn));
            }
            look(root, root, drawn, faults);
        }
        return faults;
    }

    /** Looks at v and, unless it is at fault itself, at its children. */
    private static void look(View v, View root, Bitmap drawn, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String fault = fault(v, root, drawn);
        if (fault != null) {
            faults.add(fault + ": " + describe(v));
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                look(g.getChildAt(i), root, drawn, faults);
            }
        }
    }

    private static String fault(View v, View root, Bitmap drawn) {
        boolean control = isControl(v);
        // a control that would show something (a word, a picture, a shape) but has no room
        if ((v.getWidth() == 0 || v.getHeight() == 0) && v != root && holdsControl(v) && shows(v)) {
            View p = (View) v.getParent();
            return p.getWidth() > 0 && p.getHeight() > 0 ? "0 px" : null;
        }
        if (!control && !(v instanceof ViewGroup)) {
            return null;
        }
        Rect shown = new Rect();
        boolean anyShown = v.getGlobalVisibleRect(shown);
        if (control && (!anyShown || shown.width() < v.getWidth() - 2 || shown.height() < v.getHeight() - 2) && !scrolled(v)) {
            return anyShown ? "partly off the screen" : "off the screen";
        }
        if (!control || !anyShown) {
            return null;
        }
        if (v instanceof TextView && cut((TextView) v)) {
            return "text cut";
        }
        int[] at = new int[2];
        root.getLocationInWindow(at);
        View hit = topmost(root, shown.exactCenterX() - at[0], shown.exactCenterY() - at[1]);
        if (hit != null && !related(hit, v) && dims(hit)) {
            return null; // under the shade of an open panel: meant to wait
        }
        if (hit != null && !related(hit, v) && (hides(hit) || (v.isClickable() && hit.isClickable())
                || (hasText(v) && hasText(hit)))) {
            return "covered by " + describe(hit);
        }
        if (hasText(v)) {
            int fg = ((TextView) v).getCurrentTextColor();
            TextView t = (TextView) v;
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            Rect text = new Rect(xy[0] + t.getCompoundPaddingLeft(), xy[1] + t.getExtendedPaddingTop(),
                    xy[0] + v.getWidth() - t.getCompoundPaddingRight(), xy[1] + v.getHeight() - t.getExtendedPaddingBottom());
            Integer bg = drawn != null && text.intersect(shown) ? mostDrawn(drawn, text, root) : backgroundColor(v);
            if (Color.alpha(fg) < 0x40 || (bg != null && contrast(fg, bg) < 1.5)) {
                return String.format("text in #%08X on #%08X", fg, bg);
            }
        }
        if ((v.isClickable() || v.hasOnClickListeners()) && !shows(v)) {
            return "a tap with no word or shape";
        }
        return null;
    }

    /** A view that takes a tap, shows a text or takes input; a list counts only while it has rows to show. */
    static boolean isControl(View v) {
        if (v instanceof android.widget.AdapterView) {
            return ((android.widget.AdapterView<?>) v).getCount() > 0;
        }
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView.Adapter<?> a = ((android.support.v7.widget.RecyclerView) v).getAdapter();
            return a != null && a.getItemCount() > 0;
        }
        // Robolectric draws no web page: the driver's text of the page (WebPages) lies over it
        return !(v instanceof android.webkit.WebView)
                && (v.isClickable() || v.isLongClickable() || v instanceof EditText || hasText(v));
    }

    private static boolean hasText(View v) {
        return v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
    }

    private static boolean holdsControl(View v) {
        if (isControl(v)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == View.VISIBLE && holdsControl(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether something between v and its window scrolls (a list, pager, scroll view): what it hides comes in. */
    private static boolean scrolled(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            View g = (View) p;
            if (g instanceof ScrollView || g instanceof HorizontalScrollView || g instanceof AbsListView
                    || g instanceof android.support.v4.view.ViewPager
                    || g instanceof android.support.v7.widget.RecyclerView || g instanceof android.webkit.WebView
                    || g.canScrollVertically(1) || g.canScrollVertically(-1)
                    || g.canScrollHorizontally(1) || g.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** A text that doesn't fit its view: lines cut off at the bottom, or one line wider than the view. */
    private static boolean cut(TextView t) {
        Layout l = t.getLayout();
        if (l == null || !hasText(t) || t instanceof EditText) {
            return false;
        }
        for (int i = 0; i < l.getLineCount(); i++) {
            if (l.getEllipsisCount(i) > 0) {
                return false;
            }
        }
        int h = t.getHeight() - t.getCompoundPaddingTop() - t.getCompoundPaddingBottom();
        int w = t.getWidth() - t.getCompoundPaddingLeft() - t.getCompoundPaddingRight();
        boolean tooHigh = l.getLineCount() <= t.getMaxLines() && l.getLineBottom(l.getLineCount() - 1) > h + 2;
        return tooHigh || (l.getLineCount() == 1 && l.getLineWidth(0) > w + 2);
    }

    /**
     * The topmost view at (x, y) of root that takes a finger or hides what lies under it, as a
     * ViewGroup hands on a touch (children from the highest); null where only empty space is.
     */
    static View topmost(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View c = children.get(i);
                Rect r = new Rect();
                c.getHitRect(r);
                float cx = x + g.getScrollX();
                float cy = y + g.getScrollY();
                if (c.getVisibility() != View.VISIBLE || !r.contains((int) cx, (int) cy)) {
                    continue;
                }
                View hit = topmost(c, cx - c.getLeft(), cy - c.getTop());
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() || hides(v) || hasText(v) ? v : null;
    }

    /** Whether v draws something that hides what lies under it: a background or a picture. */
    private static boolean hides(View v) {
        Drawable bg = v.getBackground();
        boolean opaqueBg = bg != null && !(bg instanceof ColorDrawable && Color.alpha(((ColorDrawable) bg).getColor()) < 0x80)
                && bg.getAlpha() > 0x80;
        return opaqueBg || (v instanceof ImageView && ((ImageView) v).getDrawable() != null);
    }

    /**
     * Whether v is a see-through shade without content laid over a screen while a panel or popup
     * is open, or lies in an open drawer (what lies under it is meant to wait).
     */
    private static boolean dims(View v) {
        Drawable bg = v.getBackground();
        return (!(v instanceof TextView) && !(v instanceof ImageView) && bg instanceof ColorDrawable
                && Color.alpha(((ColorDrawable) bg).getColor()) < 0xF0) || inDrawer(v);
    }

    /** Whether v lies in the drawer of a DrawerLayout (shown over the screen, which it shades itself). */
    private static boolean inDrawer(View v) {
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof android.support.v4.widget.DrawerLayout
                    && ((android.support.v4.widget.DrawerLayout.LayoutParams) c.getLayoutParams()).gravity != 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether v or a view in it shows something: a text, a picture or a background. */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // a view of the app's own or a library's class draws itself (stars, a chart)
        boolean drawsItself = !(v instanceof ViewGroup) && !v.getClass().getName().startsWith("android.");
        boolean hint = v instanceof TextView && ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0;
        if (hasText(v) || hint || hides(v) || v instanceof EditText || drawsItself) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a is b, or holds it, or lies in it. */
    static boolean related(View a, View b) {
        return holds(a, b) || holds(b, a);
    }

    /** Whether v is outer or lies in it. */
    static boolean holds(View outer, View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** The colour of the nearest plain background behind v (its own or a parent's); null for a picture. */
    private static Integer backgroundColor(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            Drawable bg = ((View) p).getBackground();
            if (bg instanceof ColorDrawable && Color.alpha(((ColorDrawable) bg).getColor()) >= 0x80) {
                return ((ColorDrawable) bg).getColor();
            }
            if (bg instanceof GradientDrawable && ((GradientDrawable) bg).getColor() != null) {
                int c = ((GradientDrawable) bg).getColor().getColorForState(((View) p).getDrawableState(),
                        ((GradientDrawable) bg).getColor().getDefaultColor());
                if (Color.alpha(c) >= 0x80) {
                    return c;
                }
            } else if (bg != null && !(bg instanceof ColorDrawable)) {
                return null;
            }
        }
        return null;
    }

    /** The colour drawn most often in the part of root's picture where the view shows (its background). */
    private static Integer mostDrawn(Bitmap drawn, Rect shown, View root) {
        int[] at = new int[2];
        root.getLocationInWindow(at);
        Rect r = new Rect(shown);
        r.offset(-at[0], -at[1]);
        if (!r.intersect(0, 0, drawn.getWidth(), drawn.getHeight())) {
            return null;
        }
        int[] pixels = new int[r.width() * r.height()];
        drawn.getPixels(pixels, 0, r.width(), r.left, r.top, r.width(), r.height());
        Map<Integer, Integer> count = new HashMap<>();
        int most = 0;
        for (int p : pixels) {
            int n = count.merge(p | 0xFF000000, 1, Integer::sum);
            if (n > count.getOrDefault(most, 0)) {
                most = p | 0xFF000000;
            }
        }
        return most;
    }

    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int c) {
        double[] rgb = {Color.red(c) / 255.0, Color.green(c) / 255.0, Color.blue(c) / 255.0};
        for (int i = 0; i < 3; i++) {
            rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /** The view that took the finger last put down on root: the end of its chain of touch targets. */
    static View touched(View root) {
        View v = root;
        while (v instanceof ViewGroup) {
            Object target = ReflectionHelpers.getField(v, "mFirstTouchTarget");
            if (target == null) {
                break;
            }
            v = ReflectionHelpers.getField(target, "child");
        }
        return v;
    }

    /** The view's class, id, text and its size and place in the window, in px. */
    static String describe(View v) {
        StringBuilder sb = new StringBuilder(v.getClass().getSimpleName());
        if (v.getId() > 0 && v.getId() >>> 24 != 0) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException generatedId) {
                // an id made at run time has no name
            }
        }
        if (hasText(v)) {
            String text = ((TextView) v).getText().toString().replace("\n", " / ");
            sb.append(" \"").append(text.length() > 30 ? text.substring(0, 30) + "…" : text).append('"');
        }
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return sb.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']').toString();
    }
}
