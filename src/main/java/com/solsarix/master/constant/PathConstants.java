/*
 * Asset folder name, plus unpack and patch-zip paths appended to the external storage root.
 */
package com.solsarix.master.constant;

public class PathConstants {

    //asset资源id文件夹
    public static String ASSETS_DIR = "german";
    //Android  Sdcard的路径
    public  static  String UN_ZIP_PATH = "/german";
    //zip压缩包的路径
    public static  String ZIP_PATH = "/german.zip";
}
