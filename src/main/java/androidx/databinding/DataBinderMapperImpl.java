/*
 * Resolves a layout id and its inflated root view to the matching binding class, and a root tag
 * back to its layout id. LAYOUT_TAGS, filled once in the static block, is the one table both
 * directions use. getDataBinder looks up the expected tag, rejects a root whose tag differs, then
 * switches on the same id to build the binding. getLayoutId scans the table's values. A new
 * binding layout needs both a put in the static block and a case in the switch. Multi-view roots
 * and BR names always give null.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.dordevan.android.R;
import com.dordevan.android.databinding.*;

/**
 * The app's binder mapper, which DataBindingUtil loads by this name: maps each binding layout to
 * its *BindingImpl. The root of every binding layout carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id, valued by the tag the root view of that layout must carry.
     * SparseArray keeps keys sorted, so the index walk in getLayoutId goes in ascending id order.
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();
    static {
        // Entries must match the switch cases in getDataBinder one for one: an id listed here
        // without a case passes the tag check and then returns null.
        LAYOUT_TAGS.put(R.layout.activity_about_us, "layout/activity_about_us_0");
        LAYOUT_TAGS.put(R.layout.activity_choose_file, "layout/activity_choose_file_0");
        LAYOUT_TAGS.put(R.layout.activity_connect, "layout/activity_connect_0");
        LAYOUT_TAGS.put(R.layout.activity_file_show, "layout/activity_file_show_0");
        LAYOUT_TAGS.put(R.layout.activity_main, "layout/activity_main_0");
        LAYOUT_TAGS.put(R.layout.activity_match, "layout/activity_match_0");
        LAYOUT_TAGS.put(R.layout.activity_record, "layout/activity_record_0");
        LAYOUT_TAGS.put(R.layout.activity_record_item, "layout/activity_record_item_0");
        LAYOUT_TAGS.put(R.layout.activity_setting, "layout/activity_setting_0");
        LAYOUT_TAGS.put(R.layout.activity_suggestion, "layout/activity_suggestion_0");
        LAYOUT_TAGS.put(R.layout.dialog_apply_match, "layout/dialog_apply_match_0");
        LAYOUT_TAGS.put(R.layout.dialog_guide, "layout/dialog_guide_0");
        LAYOUT_TAGS.put(R.layout.dialog_tool, "layout/dialog_tool_0");
        LAYOUT_TAGS.put(R.layout.fragment_record, "layout/fragment_record_0");
        LAYOUT_TAGS.put(R.layout.fragment_record_list, "layout/fragment_record_list_0");
        LAYOUT_TAGS.put(R.layout.fragment_record_new, "layout/fragment_record_new_0");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseArray.get gives null for any key not put in the static block.
        String expectedTag = LAYOUT_TAGS.get(layoutId);
        // Layouts that are not binding layouts get no binding.
        if (expectedTag == null) {
            return null;
        }
        // Calling equals on expectedTag keeps a null view tag from throwing NullPointerException,
        // so a root without a tag still fails cleanly. Example: a root of activity_main tagged
        // "layout/activity_main_0" passes; an untagged root throws with "Received: null".
        if (!expectedTag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + expectedTag + " is invalid. Received: " + view.getTag());
        }
        switch (layoutId) {
            case R.layout.activity_about_us:
                return new ActivityAboutUsBindingImpl(component, view);
            case R.layout.activity_choose_file:
                return new ActivityChooseFileBindingImpl(component, view);
            case R.layout.activity_connect:
                return new ActivityConnectBindingImpl(component, view);
            case R.layout.activity_file_show:
                return new ActivityFileShowBindingImpl(component, view);
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_match:
                return new ActivityMatchBindingImpl(component, view);
            case R.layout.activity_record:
                return new ActivityRecordBindingImpl(component, view);
            case R.layout.activity_record_item:
                return new ActivityRecordItemBindingImpl(component, view);
            case R.layout.activity_setting:
                return new ActivitySettingBindingImpl(component, view);
            case R.layout.activity_suggestion:
                return new ActivitySuggestionBindingImpl(component, view);
            case R.layout.dialog_apply_match:
                return new DialogApplyMatchBindingImpl(component, view);
            case R.layout.dialog_guide:
                return new DialogGuideBindingImpl(component, view);
            case R.layout.dialog_tool:
                return new DialogToolBindingImpl(component, view);
            case R.layout.fragment_record:
                return new FragmentRecordBindingImpl(component, view);
            case R.layout.fragment_record_list:
                return new FragmentRecordListBindingImpl(component, view);
            case R.layout.fragment_record_new:
                return new FragmentRecordNewBindingImpl(component, view);
        }
        // Reached only for an id that is in LAYOUT_TAGS but has no case in the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan over the table, and the first matching value wins. An unknown tag returns 0,
        // and so does a null tag, since valueAt(i).equals(null) is false.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (LAYOUT_TAGS.valueAt(i).equals(tag)) {
                return LAYOUT_TAGS.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The app keeps no BR name table.
        return null;
    }
}
