/*
 * Static helpers for two unrelated jobs: turning a birth date into a whole-year age or a
 * years-and-months label, and simple file work on paths and streams. getAge parses a yyyy-MM-dd
 * string and compares it field by field with the current calendar date. getAgeFromMillis formats a
 * timestamp into that same string so it can reuse getAge. formatAge repeats the year rule for a
 * Date and adds a month count. readFileToString loads a whole file into memory, and downloadFile
 * streams an OkHttp response body into a fixed file name, logging progress as it goes.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Response;

public class AgeAndFileUtils {

    /**
     * Returns the completed years between the parsed date and today, counting the current year
     * only once this year's birthday has been reached.
     */
    public static int getAge(String birthDate) {
        SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
        Date birthDay = null;
        try{
            birthDay = format.parse(birthDate);
        }catch (ParseException pe){
            pe.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        if(cal.before(birthDay)){
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }


        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the raw year difference, then subtracts one if this year's birthday is still
        // ahead. Example: born 2000-08-15 and today 2024-08-10 gives 24; the months match and day
        // 10 is before day 15, so the result is 23.
        int age = yearNow - yearBirth;

        if(monthNow <= monthBirth){
            if(monthNow == monthBirth){
                if(dayOfMonthNow < dayOfMonthBirth){
                    age--;
                }
            }else{
                age--;
            }
        }
        return age;

    }

    /**
     * Builds a label of whole years plus months since the last birth month, using Chinese suffixes
     * for years and months; the day of month affects the year count but not the month count.
     */
    public static String formatAge(Date birthDay){
        Calendar cal = Calendar.getInstance();
        if(cal.before(birthDay)){
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;

        if(monthNow <= monthBirth){
            if(monthNow == monthBirth){
                if(dayOfMonthNow < dayOfMonthBirth){
                    age--;
                }
            }else{
                age--;
            }
        }
        String age_str = "";

        int month_age;
        if (monthNow > monthBirth){
            month_age = monthNow - monthBirth;
        }else if(monthNow == monthBirth){
            month_age = 0;
        }else {
            // Example: birth month 10, now month 3 gives 12 - 7 = 5 months.
            month_age = 12 - (monthBirth - monthNow);
        }
        // Under one year only months are shown, and under one month the label stays an empty
        // string; otherwise a zero month part is left out. Example: born 2020-10 and now 2023-03
        // gives 2 years and 5 months.
        if (age == 0){
            if(month_age != 0){
                age_str = month_age + "个月";
            }
        }else {
            age_str = age + "岁" + (month_age != 0 ? month_age+ "个月" : "") ;
        }

        return age_str;
    }

    /**
     * Returns the text after the last slash, or the whole string when there is no slash; a path
     * ending in a slash yields an empty string, and a null or empty path yields the marker string
     * instead.
     */
    public static String getFileName(String fileAddress) {
        if(TextUtils.isEmpty(fileAddress)) return "path-is-empty";
        int index = fileAddress.lastIndexOf("/");
        if (index >= 0) {
            return fileAddress.substring(index + 1, fileAddress.length());
        }
        return fileAddress;
    }

    /**
     * Formats the timestamp as yyyy-MM-dd in the default time zone, which drops the time of day,
     * so both entry points share one age rule in getAge.
     */
    public static int getAgeFromMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        date.setTime(millis);
        return AgeAndFileUtils.getAge(format.format(date));
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and decodes it with the platform
     * default charset. Returns an empty string when the path is not a regular file or any
     * exception occurs, printing a message to standard output.
     */
    public static String readFileToString(String file_path) {
        String result = "";
        byte[] buffer = new byte[1024];
        int len = -1;
        Log.e("ALDER"," CacheDir = " + file_path);


        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {

            File file = new File(file_path);
            if (file.isFile() && file.exists()) {
                FileInputStream fs = new FileInputStream(file);

                while ((len = fs.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }

                byte[] data = outStream.toByteArray();
                fs.close();
                outStream.flush();
                result = new String(data);
            }else{
                System.out.println("找不到指定的文件");
            }
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }finally {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Copies the response body to point.json inside the given directory, replacing any file of
     * that name. Returns true after a full copy and false when any exception occurs while opening
     * or copying, while an IOException from closing the streams still propagates to the caller.
     */
    public static boolean downloadFile(String target_file_path, Response body) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = body.body().byteStream();
            long total = body.body().contentLength();
            File files = new File(target_file_path + "/point.json");
            fos = new FileOutputStream(files);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // OkHttp reports -1 when the length is unknown, so progress is logged only for a
                // positive length; 512 bytes of 2048 logs 25.
                if (total > 0) {
                    Log.e("ALDER"," 下载进度"+(int)(sum*1.0f/total*100));
                }
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            Log.e("ALDER"," save File 文件保存失败 ！！！！！");
            return false;
        } finally {
            if(is != null) {
                is.close();
            }
            if(fos != null) {
                fos.close();
            }
        }
    }
}
