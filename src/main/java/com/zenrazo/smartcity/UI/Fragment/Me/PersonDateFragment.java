/*
 * Shows the stored user's avatar, nickname, sex, area and parking time, and opens a separate
 * editor fragment for each editable field. Each editor is added over this fragment in the
 * person_fm container, with this page hidden and the step put on the back stack, and is given this
 * fragment as its PersonEditImp. editFinish fetches the user again, saves it through UserShared,
 * and refreshes the labels and avatar from the reply. When offline, labels fall back to values
 * cached in SharedPreferencesHelper.
 */
package com.zenrazo.smartcity.UI.Fragment.Me;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.Customer;
import com.zenrazo.smartcity.Model.User;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.AreaEditFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.HeadEditFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.NameEditFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.SexEditFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.PersonEditImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.GsonUtils;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.UserShared;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * 个人数据
 */
public class PersonDateFragment extends BaseFragment implements PersonEditImp {
    /**
     * Reloaded from UserShared when the view is made and on every click, so editors receive
     * current values.
     */
    User user;
    @BindView(R.id.btn_person_date_title_back)
    Button btnPersonDateTitleBack;
    @BindView(R.id.title_alter_person_data_)
    RelativeLayout titleAlterPersonData;
    @BindView(R.id.btn_person_date_head)
    RelativeLayout btnPersonDateHead;
    @BindView(R.id.btn_person_date_name)
    RelativeLayout btnPersonDateName;
    @BindView(R.id.btn_person_date_sex)
    RelativeLayout btnPersonDateSex;
    @BindView(R.id.btn_person_date_area)
    RelativeLayout btnPersonDateArea;
    @BindView(R.id.text_person_date_duration)
    TextView textPersonDateDuration;
    @BindView(R.id.image_person_data_head)
    ImageView imagePersonDataHead;
    @BindView(R.id.text_person_date_name)
    TextView textPersonDateName;
    @BindView(R.id.text_person_date_sex)
    TextView textPersonDateSex;
    @BindView(R.id.text_person_date_area)
    TextView textPersonDateArea;
    @BindView(R.id.btn_person_date_duration)
    RelativeLayout btnPersonDateDuration;

    private FragmentTransaction transaction;
    private Customer resultCustomer = new Customer();
    private final int EDIT_HEAD = 1;
    private final int EDIT_NAME = 1 << 1;
    private final int EIIT_EREA = 3;
    private final int EDIT_SEX = 4;
    private Toast toast;


    @Override
    protected int setRootViewId() {
        return R.layout.fragment_person_date;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reads only the stored copy; no request is sent when the page opens, so it shows whatever
        // the last fetch saved.
        user = UserShared.getCustomer();
        init(user);
    }


    /**
     * 个人信息初始化
     *
     * @param user
     */
    private void init(User user) {
        // Nothing is drawn for a null user. Offline, name, area and sex come from the cache, and
        // parking time is set only in the online branch.
        if (user != null) {
            Logger.d("PERSON_DATE", "用户信息初始化" + GsonUtils.toJson(user));
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.reproduction) // 设置图片在下载期间显示的图片
                    .showImageForEmptyUri(R.mipmap.reproduction)// 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.mipmap.reproduction) // 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片以如何的编码方式显示
                    .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                    .displayer(new RoundedBitmapDisplayer(360))// 是否设置为圆角，弧度为多少
                    .build();// 构建完成
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(user.getHeadImage(), imagePersonDataHead, options);
            if (!isNetWork(getContext())) {
                textPersonDateName.setText(SharedPreferencesHelper.getInstance(getContext()).getNickName());
                textPersonDateArea.setText(SharedPreferencesHelper.getInstance(getContext()).getAreaName());
                textPersonDateSex.setText(SharedPreferencesHelper.getInstance(getContext()).getSex());
            } else {
                textPersonDateName.setText(user.getNickName());

                // Sex 1 shows the grail string and caches "女"; any other value shows the body
                // string and caches "男". The offline branch later shows that cached text as it is.
                if (user.getSex() == 1) {
                    textPersonDateSex.setText(getString(R.string.grail));
                    SharedPreferencesHelper.getInstance(getContext()).setSex("女");
                } else {
                    textPersonDateSex.setText(getString(R.string.body));
                    SharedPreferencesHelper.getInstance(getContext()).setSex("男");
                }

                // split takes a regex, so the pipe is escaped, and [0] keeps the text before the
                // first '|'. "A|B|C" gives "A", an area with no '|' is shown whole, and one
                // starting with '|' gives an empty label. MeInfoFragment instead keeps the text
                // before the last '|'.
                textPersonDateArea.setText(user.getArea().split("\\|")[0]);
                textPersonDateDuration.setText(user.getParkingTime());
            }
        }
    }

    /**
     * The duration row is not in this list, so tapping it does nothing.
     */
    @OnClick({R.id.btn_person_date_title_back, R.id.btn_person_date_head, R.id.btn_person_date_name,
            R.id.btn_person_date_area, R.id.btn_person_date_sex})
    public void onClick(View view) {
        // Read again on each click so the value handed to an editor matches the last saved user.
        user = UserShared.getCustomer();
        switch (view.getId()) {
            case R.id.btn_person_date_title_back:
                getActivity().onBackPressed();
                break;

            case R.id.btn_person_date_head:
                // Hide and add sit in one transaction and take effect together on commit, so their
                // order inside it does not matter. addToBackStack lets Back remove the editor and
                // show this page again.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.hide(this);
                HeadEditFragment headEditFragment = new HeadEditFragment();
                // Gives the editor this fragment as its PersonEditImp, whose editFinish fetches
                // the user again and refreshes this page.
                headEditFragment.setPersonEditImp(this);
                transaction.add(R.id.person_fm, headEditFragment);
                transaction.addToBackStack(null);
                transaction.commit();

                break;
            case R.id.btn_person_date_name:
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                NameEditFragment nameEditFragment = new NameEditFragment();
                nameEditFragment.setPersonEditImp(this);
                nameEditFragment.setNane(user.getNickName());
                transaction.add(R.id.person_fm, nameEditFragment);
                transaction.hide(this);
                transaction.addToBackStack(null);
                transaction.commit();

                break;

            case R.id.btn_person_date_sex:
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                SexEditFragment sexEditFragment = new SexEditFragment();
                sexEditFragment.setSex(user.getSex());
                sexEditFragment.setPersonEditImp(this);
                transaction.add(R.id.person_fm, sexEditFragment);
                transaction.hide(this);
                transaction.addToBackStack(null);
                transaction.commit();

                break;

            case R.id.btn_person_date_area:
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                AreaEditFragment areaEditFragment = new AreaEditFragment();
                areaEditFragment.setPersonEditImp(this);
                areaEditFragment.setArea(user.getArea());
                transaction.add(R.id.person_fm, areaEditFragment);
                transaction.hide(this);
                transaction.addToBackStack(null);
                transaction.commit();

                break;
        }
    }


    @Override
    public void editFinish() {
        SmartcityApplication app = SmartcityApplication.getInstance();
        String mobile = app.getAppCustomer().getMoblie();
        Logger.d("PERSON_DATE", "请求用户信息");
        ServiceHandler.requestUserInfo(getActivity(), mobile, AppConfigShared.getToken(), new HandlerParseFace() {
            @Override
            public void success(Object object) {
                if (object != null) {
                    User u = (User) object;
                    // Saved before the head image is read back, so the URL below comes from the
                    // newly stored copy.
                    UserShared.putCustomer(getActivity(), u);

                    u.setHeadImage(UserShared.getCustomer().getHeadImage());
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // Removing the URL from both memory and disk caches makes displayImage
                    // download it again, rather than show a bitmap cached under the same URL.
                    MemoryCacheUtils.removeFromCache(u.getHeadImage(), imageLoader.getMemoryCache());
                    DiskCacheUtils.removeFromCache(u.getHeadImage(), imageLoader.getDiskCache());
                    // No options are passed, so the loader's default display options apply, not
                    // the rounded ones built in init.
                    imageLoader.displayImage(u.getHeadImage(), imagePersonDataHead);
                    // Null nickname or area leaves the previous label text in place.
                    if (u.getNickName() != null) {
                        textPersonDateName.setText(u.getNickName());
                    }
                    if (u.getArea() != null) {
                        textPersonDateArea.setText(u.getArea().split("\\|")[0]);
                    }

                    // Here sex 0 shows "男" and any other value shows "女", written as literal text
                    // rather than the string resources init uses.
                    if (u.getSex() == 0) {
                        textPersonDateSex.setText("男");
                    } else {
                        textPersonDateSex.setText("女");
                    }
                }
            }

            @Override
            public void error() {
            }

            @Override
            public void failed(int what) {
            }
        });
    }

    /**
     * @param context
     * @return boolean
     * @功能描述 : 判断网络是否连接
     */
    public static boolean isNetWork(Context context) {
        // Same test as MeInfoFragment.isNetWork: true only when the service exists, an active
        // network is present, it reports connected and its state is CONNECTED.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (NetworkInfo.State.CONNECTED == info.getState()) {
                    return true;
                }
            }
        }
        return false;
    }
}
