/*
 * Finds or creates an app folder under external storage and makes uniquely named JPEG files in it,
 * with an Image subfolder inside that folder. getFileDir sets the shared static csoonDir, and
 * createFile and getFileImageDir both go through getFileDir to reach it. When storage is not
 * mounted, the folder stored by an earlier mounted call is returned unchanged, or null if no such
 * call was made.
 */
package com.zenrazo.smartcity.Tools.FaileTools;

import android.os.Environment;

import com.zenrazo.smartcity.Util.Logger;

import java.io.File;

public class FileManger {
    // 系统相册目录
    private static final String albumName = "CameraSample";
    // 拍照的照片的名称
    private static String fileName = "headImage";
    // 存放照片的文件夹
    private static String AppDirName="/Csoon";
    //获得内存跟目录
    private static File csoonDir=null;
    // 照片文件的后缀
    private static String JPEG_FILE_SUFFIX = ".jpg";

    /**
     * 创建文件
     *
     * @return 创建的图像文件，创建失败返回null
     */
    public static File createFile(String fileName) {
        File image=null;
        try {
            // createTempFile puts random digits between prefix and suffix, so the prefix headImage
            // gives a name such as headImage123.jpg. A null directory makes it use the system temp
            // folder. A prefix under three characters or an I/O failure is caught here and leaves
            // image null.
            image=File.createTempFile(fileName,JPEG_FILE_SUFFIX,getFileDir());
            Logger.d("PERSON_DATE","________aaaaaaaaaaa_______"+image.getPath());
        }catch (Exception e){
            Logger.d("PERSON_DATE","_______________"+e.getMessage());
        }
        return image;
    }

    /**
     * 获得系统文件目录
     * */
    public  static File getFileDir(){
        Logger.d("PERSON_DATE","_______________"+Environment.getExternalStorageState());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger.d("PERSON_DATE","_______________");
            // The folder path is rebuilt on every call while storage is mounted, so a remount is
            // picked up.
            csoonDir=new File(Environment.getExternalStorageDirectory()
                    +AppDirName);
            try {
                if(!csoonDir.exists()){
                    // The result of mkdirs is not checked, so a folder that could not be made
                    // shows up later as an IOException from createTempFile.
                    csoonDir.mkdirs();
                }
            }catch (Exception e){
                Logger.d("PERSON_DATE",e.getMessage());
            }
            Logger.d("PERSON_DATE","________aaaaaabbbbbbbaaaaa_______"+csoonDir.getPath());

        }
        return csoonDir;
    }

    /**
     * 获得图片目录
     * */
    public  static File getFileImageDir(){
        Logger.d("PERSON_DATE","_______________"+Environment.getExternalStorageState());
        // Like getFileDir, null when storage is not mounted and no earlier call stored the folder.
        File dir=getFileDir()==null?null:new File(getFileDir().getPath()+"/Image");
        // The Image subfolder is created only while storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger.d("PERSON_DATE","_______________");
            try {
                // Creates Image only when it is missing; the early return and the final return
                // hand back the same dir.
                if(!dir.exists()){
                    dir.mkdirs();
                    return dir;
                }
            }catch (Exception e){
                Logger.d("PERSON_DATE",e.getMessage());
            }
            Logger.d("PERSON_DATE","________aaaaaabbbbbbbaaaaa_______"+csoonDir.getPath());

        }
        return dir;
    }

}
