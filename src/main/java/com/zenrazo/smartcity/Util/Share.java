/*
 * Initializes ShareSDK with the activity, fills a OnekeyShare with fixed title, text, image,
 * comment, site and links, and opens its share screen.
 */
package com.zenrazo.smartcity.Util;

import android.app.Activity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class Share {

    public static void showShare(Activity activity) {
        ShareSDK.initSDK(activity);
        // Each call builds a new OnekeyShare, so no settings carry over between shares.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("马仆");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://a.parking-app.example/dl");
        // text是分享文本
        oks.setText("让您的出行更方便！");
        //分享网络图片
        oks.setImageUrl("http://images.parking-app.example/image/ic_launcher.png");
        // 分享链接
        oks.setUrl("http://a.parking-app.example/dl");
        // comment是对这条分享的评论
        oks.setComment("评论");
        // site是分享此内容的网站名称
        oks.setSite("马仆");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://a.parking-app.example/dl");

        // 启动分享GUI
        oks.show(activity);
    }
}
