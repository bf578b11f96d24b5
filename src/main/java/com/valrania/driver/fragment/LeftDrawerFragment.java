/*
 * Builds the drawer's list. It has two non-selectable headers with the driver's face, name and
 * order counts and amounts, menu rows from R.array.item_titles, and a footer holding the support
 * phone button. onAttach casts the host to NavigationDrawerCallbacks. setUp stores the drawer and
 * the fragment's container view, which openMenu and closeMenu use, and then selects the home
 * entry. A click on a menu row closes the drawer and then either reports the home title to the
 * host or starts an activity. updateDriverInfo refills the headers when the host has new driver
 * data.
 */
package com.valrania.driver.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrania.driver.R;
import com.valrania.driver.bll.MenuAdapter;
import com.valrania.driver.model.DriverInfoModel;
import com.valrania.driver.model.LeftMenuDrawerListItemModel;
import com.valrania.driver.usercenter.InternetActivity;
import com.valrania.driver.usercenter.MyInfoActivity;
import com.valrania.driver.usercenter.MyOrdersActivity;
import com.valrania.driver.usercenter.SettingActivity;
import com.valrania.driver.util.NumberFormatter;
import com.valrania.driver.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJBitmap;

/**
 * 左侧抽屉菜单：头部显示司机信息和收入，菜单项打开首页、我的订单、个人信息、设置、关于我们，底部拨打客服电话。
 * The host activity must implement NavigationDrawerCallbacks; setUp selects the home item
 * ("ValraNia") while the host is being created, so it has its fragment and order before onCreate
 * returns.
 */
public class LeftDrawerFragment extends Fragment implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * 首页菜单项的标题，宿主据此显示上下线界面或当前步骤的界面
     */
    static final String HOME_TITLE = "ValraNia";

    /**
     * 关于我们页面随应用一起发布
     */
    static final String ABOUT_URL = "file:///android_asset/about.html";

    /**
     * 菜单项选中的回调，由宿主Activity实现
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called with HOME_TITLE from setUp and from the first menu row; the other rows start
         * activities and never call it.
         */
        void onNavigationDrawerItemSelected(String title);
    }

    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    /**
     * The view handed to DrawerLayout to open or close the drawer; null until setUp runs.
     */
    private View fragmentContainerView;
    private ListView menuList;
    private ImageView faceImage;
    private TextView userNameText;
    private TextView todayOrderNumText;
    private TextView todayOrderAmountText;
    private TextView monthOrderNumText;
    private TextView monthOrderAmountText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement the callbacks.
        callbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ListView, or this cast throws.
        menuList = (ListView) inflater.inflate(R.layout.cl_leftmenu_drawer, container, false);

        View faceHeader = inflater.inflate(R.layout.menu_header_myface, menuList, false);
        faceImage = (ImageView) faceHeader.findViewById(R.id.ivFace);
        userNameText = (TextView) faceHeader.findViewById(R.id.tvUserName);
        // 司机姓名先取保存的值，司机信息返回后再更新
        userNameText.setText(PrefsHelper.getString(getActivity(), "W4wM5Ya8vQ6Xd0hZz"));

        View incomeHeader = inflater.inflate(R.layout.menu_header_income, menuList, false);
        todayOrderNumText = (TextView) incomeHeader.findViewById(R.id.tvTodayOrderNum);
        todayOrderAmountText = (TextView) incomeHeader.findViewById(R.id.tvTodayOrderAmount);
        monthOrderNumText = (TextView) incomeHeader.findViewById(R.id.tvMonthOrderNum);
        monthOrderAmountText = (TextView) incomeHeader.findViewById(R.id.tvMonthOrderAmount);

        View footer = inflater.inflate(R.layout.menu_footer, menuList, false);
        footer.findViewById(R.id.btnTel).setOnClickListener(this);

        // Added as non-selectable, so they take no clicks; the two headers shift every menu row's
        // position by two, which onItemClick subtracts.
        menuList.addHeaderView(faceHeader, null, false);
        menuList.addHeaderView(incomeHeader, null, false);
        menuList.addFooterView(footer, null, false);
        menuList.setAdapter(new MenuAdapter(getActivity(), createMenuItems()));
        menuList.setOnItemClickListener(this);
        return menuList;
    }

    /**
     * 菜单项，顺序与onItemClick一致
     */
    private List<LeftMenuDrawerListItemModel> createMenuItems() {
        String[] titles = getResources().getStringArray(R.array.item_titles);
        // There are five icons, one for each case in onItemClick; a title array longer than five
        // would index past the end.
        int[] icons = {android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_agenda,
                android.R.drawable.ic_menu_info_details, android.R.drawable.ic_menu_preferences,
                android.R.drawable.ic_menu_help};
        List<LeftMenuDrawerListItemModel> items = new ArrayList<LeftMenuDrawerListItemModel>();
        for (int i = 0; i < titles.length; i++) {
            items.add(new LeftMenuDrawerListItemModel(titles[i], getResources().getDrawable(icons[i])));
        }
        return items;
    }

    /**
     * 宿主在setContentView之后调用。fragmentId is the id of this fragment's view in the host layout.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Looked up on the activity, so the fragment's view must already be in the host layout.
        this.fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // The host gets its first content here, during setUp, without any click.
        callbacks.onNavigationDrawerItemSelected(HOME_TITLE);
    }

    public void openMenu() {
        // Before setUp both fields are null, so calling this earlier throws.
        drawerLayout.openDrawer(fragmentContainerView);
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(fragmentContainerView);
    }

    /**
     * 更新头部的司机信息；信息未取到时宿主传入null，保持原样
     */
    public void updateDriverInfo(DriverInfoModel info) {
        if (info == null) {
            return;
        }
        userNameText.setText(info.getDriverName());
        // A new loader per call; the default image shows when the avatar link fails to load.
        KJBitmap kjb = new KJBitmap();
        kjb.displayWithErrorBitmap(faceImage, info.getAvatarLink(), R.drawable.user_driver_default);
        // Counts get the 单 suffix; amounts go through NumberFormatter.formatTwoDecimals and get a
        // ¥ prefix.
        todayOrderNumText.setText(info.getTodayOrderNumber() + "单");
        todayOrderAmountText.setText("¥" + NumberFormatter.formatTwoDecimals(info.getTodayTotalPrice()));
        monthOrderNumText.setText(info.getHistoryOrderNumber() + "单");
        monthOrderAmountText.setText("¥" + NumberFormatter.formatTwoDecimals(info.getHistoryTotalPrice()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer closes on every row click, including the home row.
        closeMenu();
        // Read before the switch; only the about row uses its title.
        LeftMenuDrawerListItemModel item = (LeftMenuDrawerListItemModel) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        // Positions include the two headers, so subtracting getHeaderViewsCount gives the menu
        // index; for example, position 4 is index 2 and opens MyInfoActivity. Any other index
        // returns at default.
        switch (position - menuList.getHeaderViewsCount()) {
            case 0:
                // Returns without starting an activity; the host decides what home shows.
                callbacks.onNavigationDrawerItemSelected(HOME_TITLE);
                return;
            case 1:
                intent.setClass(getActivity(), MyOrdersActivity.class);
                break;
            case 2:
                intent.setClass(getActivity(), MyInfoActivity.class);
                break;
            case 3:
                intent.setClass(getActivity(), SettingActivity.class);
                break;
            case 4:
                // InternetActivity offers sharing only for the title "关于我们".
                intent.setClass(getActivity(), InternetActivity.class);
                intent.putExtra("url", ABOUT_URL);
                // The title comes from R.array.item_titles, so that entry must keep the exact text
                // InternetActivity checks, or sharing is not offered.
                intent.putExtra("title", item.getTitle());
                break;
            default:
                return;
        }
        // Reached only from cases 1 to 4, each of which sets a target class.
        startActivity(intent);
    }

    /**
     * 拨打客服电话
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the support number filled in; it places no call
        // and needs no call permission.
        intent.setData(Uri.parse("tel:" + getString(R.string.tel)));
        startActivity(intent);
    }
}
