/*
 * Reads and writes rows of the t_user table through its own IMDatabaseHelper. Each method opens
 * the database, runs a single insert, update or query, and closes it before returning, so no
 * connection is kept between calls.
 */
package com.brivaza.easesdk.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UserDao {
    private IMDatabaseHelper helper;
    public UserDao(Context ctx){
        helper = new IMDatabaseHelper(ctx);
    }

    /**
     * 向数据库添加数据 
     * @param values
     * @return  返回新行的行ID，出错时为-1
     */
    public int insert(ContentValues values){
        // 获取SQLiteDatabase实例
        SQLiteDatabase db = helper.getWritableDatabase();
        // 插入数据库
        long result = db.insert("t_user",null, values);
        // 关闭Sqlite
        db.close();
        // The long row id is narrowed to int; -1 still signals an error.
        return (int) result;
    }

    /**
     * 修改用户信息
     * @param  name 用户名（id）
     * @param  avatar 图像url
     * @param  nick 用户昵称
     * @return  返回数据库影响行数
     */
    public int update(String name,String avatar,String nick){
        // 获取SQLiteDatabase实例
        SQLiteDatabase db = helper.getWritableDatabase();
        // 设置更新条件
        String whereClause = "name = ?";
        String[] whereArgs = {name};
        ContentValues values = new ContentValues();
        //需要更新的内容
        values.put("name", name);
        values.put("avatar", avatar);
        values.put("nick", nick);
        int result = db.update("t_user",values, whereClause, whereArgs);
        db.close();
        return result;
    }

    /**
     * 通过用户信息
     * @param  name
     * @return  有记录时返回空Map，否则返回null
     */
    public Map<String,Object> queryByName(String name){
        Map<String,Object> userMap = null;
        //获取SQLiteDatabase
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("t_user",null,"name=?",new String[]{name},null,null,null);
        String avatar=new String("");
        String nick=new String("");
        // The break makes the outer loop run at most once, so it acts as an if on a non-empty
        // result.
        while(cursor.getCount()>0){
            userMap = new HashMap<String,Object>();
            while(cursor.moveToNext()){
                // Indexes 2 and 3 are avatar and nick, following t_user's column order.
                Log.i("bsxy",cursor.getString(2)+"       "+cursor.getString(3));
            }
            break;
        }
        cursor.close();
        db.close();
        return userMap;
    }
}
