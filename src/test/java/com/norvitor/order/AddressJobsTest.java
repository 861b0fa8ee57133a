/*
 * Robolectric tests that drive the shipping-address list and address form against the test
 * backend, from the personal centre through adding, editing, marking a default and deleting. The
 * helper row waits for the list's adapter to hold the expected count before forcing a layout. The
 * helper save fills the form, saves it and waits for the form to finish. The helper prompt finds
 * the confirmation dialog among the dialogs shown so far. After each form closes, the list
 * controller is cycled back to resumed, and the following row waits see the refreshed rows. The
 * second test switches the backend off and expects the network-failure toast for delete, reload
 * and save.
 */
package com.norvitor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.AddressActivity;
import com.norvitor.ui.activity.AddressListActivity;
import com.norvitor.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** U7: managing the shipping addresses from the personal centre. */
public class AddressJobsTest extends AppTestCase {

    /** Waits until the list shows n rows and answers row i. */
    private static View row(Activity list, int n, int i) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The count check makes the wait cover rows that arrive after a reload. For example, after
        // the add, row(list, 3, …) holds until the third address is listed.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == n);
        // RecyclerView binds no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null before then. The 1000×4000 box is tall
        // enough for every row these tests read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The id must name a TextView inside the row, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Fills the address form and saves it; waits for the form to close. */
    private static void save(Activity form, String detail, boolean isDefault) {
        ((EditText) form.findViewById(R.id.edit_detail)).setText(detail);
        ((CheckBox) form.findViewById(R.id.cb_default)).setChecked(isDefault);
        // The steps run in order: the success toast comes from the save reply, and the form
        // finishes after it.
        click(form, R.id.tv_save);
        waitForToast("保存成功");
        waitFor(form::isFinishing);
    }

    /** The prompt (CustomDialog) now showing; loading dialogs may have opened after it. */
    private static Dialog prompt() {
        // Each shown dialog is visited in order, and the last showing one that has a
        // dialog_message view is kept. A loading dialog that opened later is therefore skipped,
        // and the result is null when no prompt shows.
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            prompt = d.isShowing() && d.findViewById(R.id.dialog_message) != null ? d : prompt;
        }
        return prompt;
    }

    @Test
    public void addressesAreListedAddedEditedMadeDefaultAndDeleted() {
        signIn(TOKEN);
        MainActivity main = openMain();
        click(main, R.id.ll_personal);
        // The personal tab inflates its entries after the click, so the address entry is waited
        // for before it is tapped.
        waitFor(() -> main.findViewById(R.id.ll_address_manage) != null);
        click(main, R.id.ll_address_manage);
        Intent opened = waitForStarted(main);
        assertEquals(AddressListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("personal", opened.getStringExtra("path"));
        // The list is built from the captured intent, so it gets the "personal" path the entry
        // sent.
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class, opened).setup();
        AddressListActivity list = controller.get();
        // The seeded account holds two addresses, and only the first carries the default mark
        // (ll_select).
        assertEquals("浙江省杭州市西湖区文三路100号3幢502", text(row(list, 2, 0), R.id.address));
        assertEquals(View.VISIBLE, row(list, 2, 0).findViewById(R.id.ll_select).getVisibility());
        assertEquals(View.GONE, row(list, 2, 1).findViewById(R.id.ll_select).getVisibility());

        // Add a new default address.
        click(list, R.id.tv_add_address);
        Intent add = waitForStarted(list);
        assertEquals("新增地址", add.getStringExtra("title"));
        Activity form = Robolectric.buildActivity(AddressActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edit_name)).setText("林二");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000009");
        ((EditText) form.findViewById(R.id.edit_province)).setText("浙江省");
        ((EditText) form.findViewById(R.id.edit_city)).setText("宁波市");
        ((EditText) form.findViewById(R.id.edit_area)).setText("鄞州区");
        save(form, "天童南路1号", true);
        // Cycling the controller back to resumed brings the list up to date after the form
        // finishes; the wait for three rows below confirms it.
        controller.pause().stop().restart().start().resume();
        // The new default address is listed first, and the old default loses its mark, so only one
        // row is marked.
        assertEquals("林二", text(row(list, 3, 0), R.id.name));
        assertEquals(View.VISIBLE, row(list, 3, 0).findViewById(R.id.ll_select).getVisibility());
        assertEquals(View.GONE, row(list, 3, 1).findViewById(R.id.ll_select).getVisibility());

        // Edit the last one.
        row(list, 3, 2).findViewById(R.id.ll_edit).performClick();
        Intent edit = waitForStarted(list);
        assertEquals("修改地址", edit.getStringExtra("title"));
        form = Robolectric.buildActivity(AddressActivity.class, edit).setup().get();
        // The edit form opens already filled with the address's detail.
        assertEquals("文一西路998号", ((EditText) form.findViewById(R.id.edit_detail)).getText().toString());
        save(form, "文一西路1000号", false);
        controller.pause().stop().restart().start().resume();
        // The row joins province, city, area and detail, and it is polled because the reload
        // arrives asynchronously.
        waitFor(() -> text(row(list, 3, 2), R.id.address).equals("浙江省杭州市余杭区文一西路1000号"));

        // Delete the new default one.
        row(list, 3, 0).performClick();
        Dialog dialog = prompt();
        assertEquals("确定删除该地址吗？", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        waitForToast("删除成功");
        // With the new default deleted, the first seeded address is first again and carries the
        // mark.
        assertEquals("林一", text(row(list, 2, 0), R.id.name));
        assertEquals(View.VISIBLE, row(list, 2, 0).findViewById(R.id.ll_select).getVisibility());
    }

    @Test
    public void anUnreachableServerIsReportedOnListSaveAndDelete() {
        signIn(TOKEN);
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("path", "personal")).setup();
        // The delete prompt is opened while the backend is still up, so only the confirmed delete
        // meets the outage.
        row(controller.get(), 2, 0).performClick();
        BackendServer.down(true);
        prompt().findViewById(R.id.dialog_positive).performClick();
        waitForToast("网络请求失败，请稍后重试");
        // Toasts are reset so the next wait sees the reload's failure, not the delete's.
        ShadowToast.reset();
        controller.pause().stop().restart().start().resume();
        waitForToast("网络请求失败，请稍后重试");
        ShadowToast.reset();
        Activity form = Robolectric.buildActivity(AddressActivity.class, new Intent().putExtra("title", "新增地址")).setup().get();
        // Every text field is filled, so the save reaches the request and fails there.
        for (int id : new int[]{R.id.edit_name, R.id.edit_province, R.id.edit_city, R.id.edit_area, R.id.edit_detail}) {
            ((EditText) form.findViewById(id)).setText("林二");
        }
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000009");
        click(form, R.id.tv_save);
        waitForToast("网络请求失败，请稍后重试");
        // The newest dialog is no longer showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
