/*
 * Covers the address screens against the test server, logging in as the seeded buyer before each
 * test. open builds a screen with an optional "id" extra, and loaded waits until the list adapter
 * reaches a given row count. rowText and tapRow work through views built by the adapter, not
 * through the list's on-screen children. Results are checked both on the screens and in the
 * addresses the server stores for the buyer's uid.
 */
package com.elrimex.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.AddAddressActivity;
import com.elrimex.activity.AddressListActivity;
import com.elrimex.activity.EditAddressActivity;
import com.elrimex.activity.PickRegionActivity;
import com.elrimex.activity.SelectAddressListActivity;
import com.elrimex.bean.AddressBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.elrimex.address.AccountJobsTest.tap;
import static com.elrimex.address.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Addresses: list, add, region picker, edit and delete, choice for an order. */
public class AddressJobsTest extends StandInTest {

    /**
     * The seeded buyer's uid on the server, read after login and used to look up that buyer's
     * stored addresses.
     */
    private String uid;

    @Before
    public void login() {
        loginAs("buyer01", "secret123");
        uid = server.account.users.get("buyer01").getString("uid");
    }

    static <T extends Activity> T open(Class<T> type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // A null id leaves the extra out, for screens that take no address.
        if (id != null) intent.putExtra("id", id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ListView loaded(Activity a, int rows) {
        ListView list = a.findViewById(R.id.listview);
        // Polls until the adapter holds exactly rows items. A count that never matches ends the
        // test on the 15-second timeout.
        waitUntil(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    static String rowText(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no view to reuse, so the row does not have to
        // be on screen.
        View row = list.getAdapter().getView(position, null, list);
        TextView text = row.findViewById(id);
        // A hidden label gives null, so a row without the default mark can be checked with
        // assertNull.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void listShowsAddressesAndOpensEditAndAdd() {
        AddressListActivity a = open(AddressListActivity.class, null);
        // The buyer is seeded with two addresses, and only the first carries the default label.
        ListView list = loaded(a, 2);
        assertEquals("张三", rowText(list, 0, R.id.name_text));
        // Province, city, district and street run together with no spaces.
        assertEquals("北京北京市朝阳区建国路1号", rowText(list, 0, R.id.address_text));
        assertEquals("默认", rowText(list, 0, R.id.default_text));
        assertNull(rowText(list, 1, R.id.default_text));
        tapRow(list, 1);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping the second row opens the edit screen with that address's id, "2".
        assertEquals("2", edit.getStringExtra("id"));
        a.findViewById(R.id.add_btn).performClick();
        assertEquals(AddAddressActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addChecksPhoneThenZipAndTheNewDefaultAddressIsListed() {
        AddAddressActivity a = open(AddAddressActivity.class, null);
        type(a, R.id.consignee_text, "王五");
        type(a, R.id.contact_text, "0755123");
        type(a, R.id.address_detail, "科技园1栋");
        // The save checks run in order. The contact comes first, so "0755123" fails while the zip
        // is still empty. Then the zip: 5 digits fail and 6 pass. The region is checked after
        // both, as the next test shows.
        assertEquals("请填写正确的联系方式!", tap(a, R.id.save_btn));
        type(a, R.id.contact_text, "13700000003");
        type(a, R.id.zip_code, "51805");
        assertEquals("邮政编码格式错误!", tap(a, R.id.save_btn));
        type(a, R.id.zip_code, "518057");
        a.findViewById(R.id.area_text).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(PickRegionActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds back a picker result by hand. The four names become the area text joined by single
        // spaces.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("country_id", "1").putExtra("province_id", "11").putExtra("city_id", "111")
                .putExtra("county_id", "1110").putExtra("country_name", "中国").putExtra("province_name", "广东")
                .putExtra("city_name", "深圳市").putExtra("county_name", "南山区"));
        assertEquals("中国 广东 深圳市 南山区", text(a, R.id.area_text));
        // Ticks the default box, so the new address takes over the default mark.
        a.findViewById(R.id.default_address).performClick();
        a.findViewById(R.id.save_btn).performClick();
        waitUntil(a::isFinishing);
        assertEquals("添加成功!", latestToast());

        // The new address is listed third and is now the only row with the default label; the
        // first row has lost it.
        ListView list = loaded(open(AddressListActivity.class, null), 3);
        assertEquals("王五", rowText(list, 2, R.id.name_text));
        assertEquals("默认", rowText(list, 2, R.id.default_text));
        assertNull(rowText(list, 0, R.id.default_text));
    }

    @Test
    public void savingWithoutARegionAsksForOne() {
        AddAddressActivity add = open(AddAddressActivity.class, null);
        type(add, R.id.contact_text, "13700000003");
        type(add, R.id.zip_code, "518057");
        assertEquals("请选择所在地区!", tap(add, R.id.save_btn));
        assertFalse(add.isFinishing());

        // An unknown id makes the edit screen show the server's not-found message, and its save
        // still demands a region.
        EditAddressActivity edit = open(EditAddressActivity.class, "99");
        waitUntil(() -> "地址不存在".equals(latestToast()));
        type(edit, R.id.contact_text, "13700000003");
        type(edit, R.id.zip_code, "518057");
        assertEquals("请选择所在地区!", tap(edit, R.id.save_btn));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void regionPickerStepsDownByParentAndReturnsTheFour() {
        PickRegionActivity a = open(PickRegionActivity.class, null);
        // The first level lists two countries. Each tap loads the children of the tapped entry,
        // and the test polls until the first name of the next level shows.
        ListView list = loaded(a, 2);
        assertEquals("中国", list.getAdapter().getItem(0));
        tapRow(list, 0);
        waitUntil(() -> "北京".equals(list.getAdapter().getItem(0)));
        // After the first tap the title changes to the province step.
        assertEquals("选择省份", text(a, R.id.title_text));
        tapRow(list, 1);
        waitUntil(() -> "广州市".equals(list.getAdapter().getItem(0)));
        tapRow(list, 1);
        waitUntil(() -> "南山区".equals(list.getAdapter().getItem(0)));
        // Tapping a county ends the picking. The screen returns RESULT_OK with the ids and names
        // of all four levels and finishes.
        tapRow(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("1 11 111 1110", result.getStringExtra("country_id") + " " + result.getStringExtra("province_id")
                + " " + result.getStringExtra("city_id") + " " + result.getStringExtra("county_id"));
        assertEquals("中国 广东 深圳市 南山区", result.getStringExtra("country_name") + " "
                + result.getStringExtra("province_name") + " " + result.getStringExtra("city_name") + " "
                + result.getStringExtra("county_name"));
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void editSavesThenDeleteRemovesTheAddress() {
        EditAddressActivity a = open(EditAddressActivity.class, "2");
        waitUntil(() -> text(a, R.id.consignee_text).equals("李四"));
        // The edit screen joins the stored region names with no spaces, unlike the picker's result
        // text.
        assertEquals("中国广东广州市天河区", text(a, R.id.area_text));
        assertEquals("510620", text(a, R.id.zip_code));
        type(a, R.id.address_detail, "天河路99号");
        a.findViewById(R.id.save_btn).performClick();
        waitUntil(a::isFinishing);
        assertEquals("保存成功!", latestToast());
        assertEquals("天河路99号", server.address.address(uid, "2").getString("address"));
        // The district id is still the one loaded, so saving without re-picking keeps the region.
        assertEquals("1100", server.address.address(uid, "2").getString("district"));

        EditAddressActivity b = open(EditAddressActivity.class, "2");
        waitUntil(() -> text(b, R.id.consignee_text).equals("李四"));
        b.findViewById(R.id.delete_btn).performClick();
        waitUntil(b::isFinishing);
        assertEquals("删除成功!", latestToast());
        // After the delete only the first seeded address is left.
        assertEquals("张三", rowText(loaded(open(AddressListActivity.class, null), 1), 0, R.id.name_text));
    }

    @Test
    public void choosingAnAddressForAnOrderReturnsIt() {
        SelectAddressListActivity a = open(SelectAddressListActivity.class, null);
        ListView list = loaded(a, 2);
        a.findViewById(R.id.add_btn).performClick();
        assertEquals(AddAddressActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.manage_btn).performClick();
        assertEquals(AddressListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Choosing a row returns the whole address as a serializable extra, not just its id.
        tapRow(list, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        AddressBean chosen = (AddressBean) shadowOf(a).getResultIntent().getSerializableExtra("address");
        assertEquals("2 李四 1100 天河路2号", chosen.getId() + " " + chosen.getConsignee() + " "
                + chosen.getDistrict() + " " + chosen.getAddress());
        assertEquals(true, a.isFinishing());
    }
}
