/*
 * Static helpers that each make exactly one call into an Android platform or library API: a
 * constructor, a getter, a field write or a setter. Every method is named m and is told apart only
 * by its parameter types. The helpers share no state, and none depends on another or on call
 * order.
 */
package androidx.tracing;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.DelegateLastClassLoader;

import java.util.Map;

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ NotificationChannel m(String str, CharSequence charSequence, int i) {
        // The arguments are the channel id, the user-visible name and the importance level.
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* synthetic */ WindowInsets m(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    public static /* synthetic */ AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static /* synthetic */ DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        // The loader searches its own dex path first and only then falls back to the given parent
        // loader.
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static /* synthetic */ void m() {
    }

    public static /* synthetic */ void m(EditorInfo editorInfo, String[] strArr) {
        // The array reference is stored as is, so later edits to strArr show through editorInfo.
        editorInfo.contentMimeTypes = strArr;
    }

    public static /* synthetic */ void m(RecyclerView recyclerView, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        // Forwards the styleable attribute data so that the view's attribute values can be
        // inspected later.
        recyclerView.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static /* synthetic */ void m(AppBarLayout appBarLayout, boolean z) {
        // Lets keyboard focus navigation treat the app bar as a single group.
        appBarLayout.setKeyboardNavigationCluster(z);
    }
}
