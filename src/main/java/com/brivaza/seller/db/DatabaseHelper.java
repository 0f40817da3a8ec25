/*
 * ORMLite SQLite helper that creates one table per class in tableClass and, on any version change,
 * drops and recreates all of them, so existing rows are discarded. Any SQLException is logged and
 * rethrown unchecked.
 */
package com.brivaza.seller.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerTag;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.model.goods.GoodsInfo;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.seller.model.goods.UploadImageCount;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.seller.model.message.SystemMessage;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{

    private static final String DATABASE_NAME = "eellyseller.db";
    /**
     * Changing this number triggers onUpgrade, which wipes every listed table.
     */
    private static final int DATABASE_VERSION = 15;

    // 要操作的表结构类
    private Class<?>[] tableClass = new Class[] {
            Customer.UserTag.class,
            Customer.class,
            Grade.class,
            CustomerTag.class,
            GoodsInfo.GoodsInfoList.class,
            GoodsInfo.GoodsCategoryList.class,
            FriendMessageItem.class,
            MessageContent.class,
            SystemMessage.class,
            Reimburse.class,
            UploadGoods.class,
            UploadImageCount.class, };

    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource)
    {
        try
        {
            // Tables are created in array order.
            for (Class<?> cls : tableClass)
            {
                TableUtils.createTable(connectionSource, cls);
            }
        }
        catch (SQLException e)
        {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrowing unchecked makes opening the database fail instead of leaving it
            // half-created.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion)
    {
        try
        {
            if (oldVersion != newVersion)
            {
                for (Class<?> cls : tableClass)
                {// 删除旧的表
                    // The true argument ignores errors for tables that do not exist yet.
                    TableUtils.dropTable(connectionSource, cls, true);
                }
                // Recreation reuses onCreate, so the upgraded schema is exactly what a fresh
                // install gets.
                onCreate(db, connectionSource);
            }
        }
        catch (SQLException e)
        {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

}
