/*
 * Shows the size of the cache database file and lets the user delete all cached entries. init
 * looks up the label and button, rebuilds DATABASE_PATH from the running package name, and then
 * calls setValue to compute the size text. The button opens a yes/no dialog whose confirm branch
 * clears the cache through HuanCunDao and calls setValue again, so the label shows the new size.
 * getFileSizes turns the file into a byte count, and FormetFileSize turns that count into a
 * megabyte or gigabyte string.
 */
package com.fennovik.androidpad.handle.systemset;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennovik.androidpad.Sys;
import com.fennovik.androidpad.utils.dbutil.HuanCunDBUtils;
import com.fennovik.androidpad.utils.dbutil.HuanCunDao;
import com.fennovik.commons.android.base.ADefaultViewHandle;
import com.fennovik.commons.android.base.CA;
import com.fennovik.commons.android.base.Dialogs;
import com.fennovik.commons.android.base.IContext;
import com.fennovik.commons.android.base.ViewInfo;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;

public class SetQingChuHuanCunViewHandle extends ADefaultViewHandle {
    /**
     * Default databases directory. init overwrites it with a path built from the actual package
     * name before any size is read. Because the field is static, the rebuilt value is shared by
     * every instance.
     */
    public static String 	DATABASE_PATH 					= "/data/data/com.fennovik.androidpad/databases/";
    
   
    private TextView 		tv_qingchuhuancun;				/** 清除缓存 */
    private Button 			btn_qingchuhuancun;
    
    @Override
    public void onBind(IContext context, Bundle bundle, ViewInfo viewInfo) {
        super.onBind(context, bundle, viewInfo);
        init();
    }

    private void init() {
        tv_qingchuhuancun 	= (TextView) CA.getView("tv_qingchuhuancun");
        // Placeholder shown until setValue fills in the size. It stays on screen if setValue
        // throws.
        tv_qingchuhuancun.setText("--");
        
        btn_qingchuhuancun 	= (Button) CA.getView("btn_qingchuhuancun");
        btn_qingchuhuancun.setOnClickListener(mOnClickListener);
        
        String pName = CA.getApplication().getPackageName();
        // Must run before setValue, which reads this path.
        DATABASE_PATH = "/data/data/" + pName + "/databases/";
        
        setValue();
    }
    
    /**
     * A missing directory and a missing database file both show zero; otherwise the file's byte
     * count is formatted. Exceptions are only printed, and the previous label text is left in
     * place.
     */
    private void setValue(){
        try {
            File f = new File(DATABASE_PATH);
            if(!f.exists()){
                tv_qingchuhuancun.setText("当前共有缓存: 0M");
            } else {
                String path = DATABASE_PATH+"/"+HuanCunDBUtils.DATABASE_NAME;
                f = new File(path);
                if(!f.exists()){
                    tv_qingchuhuancun.setText("当前共有缓存: 0M");
                } else {
                    long dLong = getFileSizes(f);
                    String format = FormetFileSize(dLong);
                    tv_qingchuhuancun.setText("当前共有缓存: " + format);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            confirmTrade();
        }
    };
    
    protected void confirmTrade() {
        String btnText = "清除缓存";
        String str = "是否确定" + btnText + "？";
        String btnTxt_0 = "取消";
        String btnTxt_1 = "确定";
        
        // The cancel button gets no listener; all the work happens in the confirm button's
        // listener.
        Dialogs.showConfirmDialogYesNo(btnText, str, btnTxt_0, null, btnTxt_1, new DialogInterface.OnClickListener(){
    
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    HuanCunDao.getInstance().deleteAllCache();
                    // Re-reads the file after deletion so the label matches what remains.
                    setValue();
                    Sys.showMessage("缓存清除成功");
                    if(null!=dialog){
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                
            }
    
        });
        
    }
    
    /**
     * Returns 0 when the file does not exist. Otherwise the count is the stream's available()
     * value, read once, and the stream is closed before returning.
     */
    public long getFileSizes(File f)throws Exception{
        long size = 0;
        if(f.exists()){
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        }
        return size;
    }
    
    /**
     * Below 1073741824 bytes (1024³) the size is divided by 1048576 and gets the suffix "M";
     * otherwise it is divided by 1073741824 and gets "G". Either way it is rounded half-up to two
     * decimals. For example, 5242880 bytes gives 5.00 and "5.00M", while 20000 bytes gives 0.02,
     * which is under 0.05 and so becomes "0M".
     */
    public String FormetFileSize(long fileS){
        java.text.DecimalFormat df = new java.text.DecimalFormat("#.00");
        String fileSizeString = "";
        if(fileS<1073741824l){
            BigDecimal bigDecimal = new BigDecimal(Double.toString((double)fileS/(double)1048576));
            BigDecimal setScale2;
            setScale2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            fileSizeString = setScale2.toPlainString();
            
            if(!TextUtils.isEmpty(fileSizeString)){
                // Values that round to less than 0.05 are shown as a plain "0".
                if(Float.parseFloat(fileSizeString) < 0.05){
                    fileSizeString = "0";
                }
            }
            
            fileSizeString = fileSizeString + "M";
        }else{
            BigDecimal bigDecimal = new BigDecimal(Double.toString((double)fileS/(double)1073741824));
            BigDecimal setScale2;
            setScale2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            fileSizeString = setScale2.toPlainString();
            
            if(!TextUtils.isEmpty(fileSizeString)){
                if(Float.parseFloat(fileSizeString) < 0.05){
                    fileSizeString = "0";
                }
            }
            
            fileSizeString = fileSizeString + "G";
        }
        return fileSizeString;
    }
    
}
