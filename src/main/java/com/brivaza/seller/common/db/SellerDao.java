/*
 * Static helpers that read and write a seller's local data through ORMLite DAOs taken from
 * AppManager: getDatabaseHelper() supplies grades, customers, user tags, their CustomerTag link
 * rows, upload goods, goods lists and image counts, while getAppDatabase() supplies the region
 * tables. Rows owned by a seller are stamped with the session user's uid on save and filtered by
 * it on read. The bulk savers first delete that user's stored rows missing from the new list, then
 * upsert each item through saveGrade or saveCustomer. Customers and tags are joined many-to-many
 * through CustomerTag rows, queried with IN subqueries from the two build methods. Most methods
 * catch and print errors and return null, 0 or an empty result instead of throwing.
 */
package com.brivaza.seller.common.db;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.PinyinConverter;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.seller.model.customermanager.CustomerTag;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.seller.model.goods.UploadImageCount;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.SuperRegion;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关的数据库操作类
 *
 */
public class SellerDao {
    /**
     * 保存自定义分类
     *
     * @param grade
     *            自定义分类
     */
    public static void saveGrade(Dao<Grade, Integer> dao, Grade grade) {
        // A null dao makes the method fetch its own; saveGrades passes one in so a whole list
        // shares a single lookup.
        try {
            if (dao == null) {
                dao = AppManager.getDatabaseHelper().getDao(Grade.class);
            }
            // The session uid stamped here is the value getGradesByUser and getOpenGrades filter
            // on. Only SQLException is caught, so any other exception reaches the caller.
            grade.setCurrLoggedUserId(UserSession.getInstance().getUser().getUid());
            // createOrUpdate inserts when no row has this grade's id and updates that row
            // otherwise, so saving the same grade twice leaves one row.
            dao.createOrUpdate(grade);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 获取某个自定义分类
     *
     * @param levelId
     *            自定义id
     * @return 获取的自定义分类
     */
    public static Grade getGradeById(int levelId) {
        Grade grade = null;
        try {
            Dao<Grade, Integer> dao = AppManager.getDatabaseHelper().getDao(Grade.class);
            // levelId is matched as a column value, not as the Dao's Integer id. queryForFirst
            // gives null when nothing matches, and null is also returned after a SQLException.
            grade = dao.queryBuilder().where().eq("levelId", levelId).queryForFirst();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return grade;
    }

    /**
     * 获取等级
     *
     * @param levelId
     * @return
     */
    public static String getGradeName(int levelId) {
        String result = "";
        Grade grade = null;
        Dao<Grade, Integer> dao = null;
        try {
            dao = AppManager.getDatabaseHelper().getDao(Grade.class);
            // levelId 0 selects no grade by id: the first row of the whole table is used, with no
            // user filter.
            if (levelId != 0) {
                grade = dao.queryBuilder().where().eq("levelId", levelId).queryForFirst();
            } else {
                if (dao.queryForAll() != null && !dao.queryForAll().isEmpty()) {
                    grade = dao.queryForAll().get(0);
                }
            }

            // With no grade found or a failed query, the caller gets an empty string rather than
            // null.
            if (grade != null) {
                result = grade.getLevelName();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取所有等级
     *
     * @param currUserId
     *            当前登陆的用户
     * @return
     */
    public static List<Grade> getGradesByUser(String currUserId) {
        List<Grade> list = null;
        try {
            Dao<Grade, Integer> dao = AppManager.getDatabaseHelper().getDao(Grade.class);
            // queryForEq returns an empty list when the user has no grades; null comes back only
            // after a SQLException.
            list = dao.queryForEq("currLoggedUserId", currUserId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Grade> getGradesExcept(int levelId) {
        List<Grade> list = null;
        try {
            Dao<Grade, Integer> dao = (Dao<Grade, Integer>) AppManager.getDatabaseHelper()
                    .getDao(Grade.class);
            // notIn with one value excludes just that levelId, and groupBy collapses grades
            // sharing a levelName into one row. Example: rows 1 "A", 2 "B", 3 "B" with levelId 1
            // give a single row for "B". No user filter is applied.
            list = dao.queryBuilder().groupBy("levelName").where()
                    .notIn("levelId", levelId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Grade> getOpenGrades(String currUserId) {
        List<Grade> list = null;
        try {
            Dao<Grade, Integer> dao = (Dao<Grade, Integer>) AppManager.getDatabaseHelper()
                    .getDao(Grade.class);
            final QueryBuilder<Grade, Integer> queryBuilder = dao.queryBuilder();
            Where<Grade, Integer> where = queryBuilder.where();
            where.eq("currLoggedUserId", currUserId).and().eq("isOpen", 1);
            list = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存客户列表，如果已存在，则覆盖
     *
     * @param customers
     *            客户列表
     */
    public static void saveCustomers(List<Customer> customers) {
        try {
            Dao<Customer, Integer> dao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // A null list leaves the table untouched; unlike saveGrades, nothing is deleted.
            if (customers != null) {
                // 删除已不存在的
                List<Customer> oldList = getCustomersByUser(UserSession
                        .getInstance().getUser().getUid());
                if (oldList != null) {
                    int size = oldList.size();
                    for (int i = 0; i < size; ++i) {
                        // Presence is decided by List.contains, so which stored customers count as
                        // still present depends on Customer.equals.
                        if (!customers.contains(oldList.get(i))) {
                            // Only the Customer row is removed here; its CustomerTag links are
                            // cleared separately by deleteCustomerTagsByCustomer.
                            deleteCustomerById(oldList.get(i).getCustomerId());
                        }
                    }
                }
                int size = customers.size();
                for (int i = 0; i < size; ++i) {
                    // Each customer goes through saveCustomer with the shared dao, which also sets
                    // its sort key and saves its tag links.
                    saveCustomer(dao, customers.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Customer> getCustomersByUser(String currUserId) {
        List<Customer> list = null;
        try {
            Dao<Customer, Integer> dao = AppManager.getDatabaseHelper().getDao(Customer.class);
            list = dao.queryForEq("currLoggedUserId", currUserId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Customer> searchCustomers(String currUserId,
                                                 String keyword) {
        List<Customer> result = null;

        try {
            final Dao<Customer, Integer> dao = AppManager.getDatabaseHelper().getDao(Customer.class);
            final QueryBuilder<Customer, Integer> queryBuilder = dao.queryBuilder();
            final Where<Customer, Integer> wrapWhere = queryBuilder.where();
            // and(a, b) takes the two clauses just built, giving: uid = ? AND (customerName LIKE
            // OR contactPhone LIKE OR otherMobiles LIKE OR nickName LIKE). Keyword "138" matches a
            // phone "13800001111", or an otherMobiles value such as "139...,138..." because
            // saveCustomer stores extra phones comma-joined.
            Where<Customer, Integer> where = wrapWhere.and(
                    wrapWhere.eq("currLoggedUserId", currUserId),
                    wrapWhere.like("customerName", "%" + keyword + "%").or()
                            .like("contactPhone", "%" + keyword + "%").or()
                            .like("otherMobiles", "%" + keyword + "%").or()
                            .like("nickName", "%" + keyword + "%"));
            result = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除某个客户
     *
     * @param customerId
     *            客户id
     */
    public static void deleteCustomerById(int customerId) {
        try {
            Dao<Customer, Integer> dao = (Dao<Customer, Integer>) AppManager.getDatabaseHelper()
                    .getDao(Customer.class);
            // deleteById uses the Dao's Integer id and removes no other rows.
            dao.deleteById(customerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static Customer getCustomerById(int customerId) {
        Customer c = null;
        try {
            Dao<Customer, Integer> dao = (Dao<Customer, Integer>) AppManager.getDatabaseHelper()
                    .getDao(Customer.class);
            c = dao.queryForId(customerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * 保存自定义
     *
     * @param grade
     *            自定义列表
     */
    public static void saveGrades(List<Grade> grade) {
        try {
            Dao<Grade, Integer> dao = AppManager.getDatabaseHelper().getDao(Grade.class);
            // The user's current grades are loaded so rows absent from the new list can be dropped
            // first.
            List<Grade> oldList = getGradesByUser(UserSession.getInstance()
                    .getUser().getUid());
            // If the query failed and oldList is null, the loop throws, the catch below prints it,
            // and nothing is saved.
            for (Grade grades : oldList) {
                // A null argument counts as an empty list here, so every stored grade of this user
                // is deleted.
                if (grade == null || !grade.contains(grades)) {
                    dao.delete(grades);
                }
            }
            if (grade != null) {
                for (Grade grades : grade) {
                    // The shared dao is passed so saveGrade skips its own lookup for each item.
                    saveGrade(dao, grades);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getRegionName(int regionCode) {
        String result = null;
        // Returns null when no region has this code.
        RegionLocation regionLocation = getRegionLocation(regionCode);
        if (regionLocation != null) {
            result = regionLocation.getRegionName();
        }
        return result;
    }

    public static RegionLocation getRegionLocation(int regionCode) {
        // The int code is looked up by its decimal string, e.g. 330000 becomes "330000".
        return getRegionLocationByCode(String.valueOf(regionCode));
    }

    public static RegionLocation getRegionLocationByCode(String regionCode) {
        RegionLocation result = null;
        try {
            // Region data comes from getAppDatabase(), a different database from the per-user
            // helper used elsewhere in this class.
            Dao<RegionLocation, Integer> regDao = AppManager.getAppDatabase()
                    .getDao(RegionLocation.class);
            QueryBuilder<RegionLocation, Integer> queryBuilder = regDao
                    .queryBuilder();
            queryBuilder.where().eq("gb_code", regionCode);
            result = regDao.queryForFirst(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据地区代码获取区域信息
     *
     * @param parentCode
     *            父地区代码
     * @return 区域信息列表
     */
    public static ArrayList<RegionLocation> getSubRegions(int parentCode) {
        ArrayList<RegionLocation> result = null;
        try {
            Dao<RegionLocation, Integer> regDao = AppManager.getAppDatabase()
                    .getDao(RegionLocation.class);
            QueryBuilder<RegionLocation, Integer> queryBuilder = regDao
                    .queryBuilder();
            // All rows whose parent_code equals parentCode, in database order because no orderBy
            // is set.
            queryBuilder.where().eq("parent_code", parentCode);
            // The cast assumes the Dao returns an ArrayList; if it did not, the ClassCastException
            // would be caught and null returned.
            result = (ArrayList<RegionLocation>) regDao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 省市区域列表
     *
     * @return 区域信息列表
     */
    public static ArrayList<RegionLocation> getProvinceRegions(
            boolean containsTopMunicipality) {
        ArrayList<RegionLocation> result = null;
        try {
            Dao<RegionLocation, Integer> regDao = AppManager.getAppDatabase()
                    .getDao(RegionLocation.class);
            QueryBuilder<RegionLocation, Integer> queryBuilder = regDao
                    .queryBuilder();
            // The base condition takes the children of parent code 1.
            Where<RegionLocation, Integer> where = queryBuilder.where();
            where.eq("parent_code", 1);
            // With the flag set, rows whose gb_code is 2 are ORed into the same result.
            if (containsTopMunicipality) {
                where.or().eq("gb_code", 2);
            }

            result = (ArrayList<RegionLocation>) regDao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<SuperRegion> getSuperRegions() {
        ArrayList<SuperRegion> result = null;
        try {
            Dao<SuperRegion, Integer> regDao = AppManager.getAppDatabase()
                    .getDao(SuperRegion.class);
            QueryBuilder<SuperRegion, Integer> queryBuilder = regDao
                    .queryBuilder();
            // An empty QueryBuilder has no where clause, so every SuperRegion row is returned.
            result = (ArrayList<SuperRegion>) regDao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<UploadGoods> queryUploadGoods(String name,
                                                          Object t) {
        ArrayList<UploadGoods> result = null;
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            QueryBuilder<UploadGoods, Integer> queryBuilder = dao
                    .queryBuilder();
            // name is a column name chosen by the caller and t the value it must equal. Rows are
            // limited to the session user's userID and ordered newest first by descending id.
            queryBuilder.orderBy("id", false)
                    .where()
                    .eq("userID", AppManager.getSession().getUser().getUid())
                    .and().eq(name, t);
            result = (ArrayList<UploadGoods>) queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static UploadGoods getUploadGoodsById(int _id) {
        UploadGoods result = null;
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            result = dao.queryForId(_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static ArrayList<UploadGoods> queryUploadGoodsLimit(String name,
                                                               Object t, int maxSize) {
        ArrayList<UploadGoods> result = null;
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            QueryBuilder<UploadGoods, Integer> queryBuilder = dao
                    .queryBuilder();
            // Same filter and order as queryUploadGoods, capped at maxSize rows: maxSize 5 returns
            // the five highest ids that match.
            queryBuilder
                    .orderBy("id", false)
                    .limit((long) maxSize)
                    .where()
                    .eq("userID", AppManager.getSession().getUser().getUid())
                    .and().eq(name, t);
            result = (ArrayList<UploadGoods>) queryBuilder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void saveUploadGoods(UploadGoods uploadGoods) {
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            // Every exception is swallowed without printing, so a caller cannot tell whether the
            // row was written.
            dao.createOrUpdate(uploadGoods);
        } catch (Exception e) {
        }
    }

    public static void saveUploadGoodsList(ArrayList<UploadGoods> uploadGoodsList) {
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            // A null list throws inside the try and is printed. If one upsert fails partway,
            // earlier items stay saved and later ones are skipped.
            int count = uploadGoodsList.size();
            for (int i = 0; i < count; ++i) {
                dao.createOrUpdate(uploadGoodsList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int countUploadGoods() {
        ArrayList<UploadGoods> result = null;
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            // Counts by loading every UploadGoods row of every user and taking the list size;
            // returns 0 when the query fails.
            result = (ArrayList<UploadGoods>) dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            return 0;
        }
        return result.size();
    }

    public static void deleteUploadGoodsById(int id) {
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void deleteUploadGoods(UploadGoods uploadGoods) {
        try {
            Dao<UploadGoods, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadGoods.class);
            // delete(entity) removes the row whose id matches the object's id.
            dao.delete(uploadGoods);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void saveUserTag(Dao<UserTag, Integer> dao, Customer.UserTag tag) {
        try {
            if (dao == null) {
                dao = AppManager.getDatabaseHelper().getDao(UserTag.class);
            }
            // The uid stamp is what getTagsByUser filters on.
            tag.setCurrLoggedUserId(UserSession.getInstance().getUser().getUid());
            // The sort key is the first pinyin letter of the tag name; getFirstLetter maps
            // anything not A–Z to "#".
            tag.setSortKey(getFirstLetter(tag.getTagName()));
            dao.createOrUpdate(tag);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存标签列表
     *
     * @param tags
     *            标签列表
     */
    public static void saveUserTags(List<Customer.UserTag> tags) {
        try {
            Dao<UserTag, Integer> dao = AppManager.getDatabaseHelper().getDao(UserTag.class);
            // A null list is a no-op, and stored tags missing from the list are kept, unlike
            // saveGrades.
            if (tags != null) {
                int size = tags.size();
                for (int i = 0; i < size; ++i) {
                    saveUserTag(dao, tags.get(i));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<UserTag> getTagsByUser(String currUserId) {
        List<UserTag> list = null;
        try {
            Dao<UserTag, Integer> dao = AppManager.getDatabaseHelper().getDao(UserTag.class);
            // Exact match on the stamped uid; an empty list when there are none, null only on
            // failure.
            list = dao.queryForEq("currLoggedUserId", currUserId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void deleteUserTagById(int id) {
        try {
            Dao<UserTag, Integer> dao = AppManager.getDatabaseHelper().getDao(UserTag.class);
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static UserTag getUserTagById(int tagId) {
        UserTag userTag = null;
        try {
            Dao<UserTag, Integer> dao = AppManager.getDatabaseHelper().getDao(UserTag.class);
            userTag = dao.queryForId(tagId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userTag;
    }

    public static Customer saveCustomer(Dao<Customer, Integer> dao, Customer customer) {
        try {
            if (dao == null) {
                dao = AppManager.getDatabaseHelper().getDao(Customer.class);
            }
            // customerName must be non-null; the trimmed name picks the sort-key source, so a name
            // of only spaces falls back to the nickname.
            String name = customer.getCustomerName().trim();
            if (name.length() > 0) {
                customer.setSortKey(getFirstLetter(name));
            } else { // 如果客户名为空，则使用昵称
                customer.setSortKey(getFirstLetter(customer.getNickName()));
            }
            customer.setCurrLoggedUserId(UserSession.getInstance().getUser().getUid());
            // getAreaId() is compared as a number but set from a string: with area 0 and cityId
            // 3301 the area becomes "3301". getCustomerAreas then groups it under the prefix "33".
            if (customer.getAreaId() == 0) {
                customer.setAreaId(String.valueOf(customer.getCityId()));
            }
            /** 获取otherMobiles字段 **/
            if (customer.getOtherPhone() != null) {
                // Joins the extra phones with commas and no trailing separator: ["a","b","c"]
                // gives "a,b,c". An empty list gives "" and replaces the previous value.
                StringBuffer mphones = new StringBuffer();
                int size = customer.getOtherPhone().size();
                for (int i = 0; i < size; i++) {
                    if (i < size - 1) {
                        mphones.append(customer.getOtherPhone().get(i)).append(",");
                    } else {
                        mphones.append(customer.getOtherPhone().get(i));
                    }
                }
                customer.setOtherMobiles(mphones.toString());
            }
            /** 获取otherAddreses字段 **/
            if (customer.getAddressExtras() != null && customer.getAddressExtras().size() > 0) {
                // Extra addresses are stored as a Gson JSON string, and only when the list is
                // non-empty; otherwise otherAddreses is left as it was.
                String otherAddreses = new Gson().toJson(customer.getAddressExtras());
                if (otherAddreses != null) {
                    customer.setOtherAddreses(otherAddreses);
                }
            }
            // The customer row is written before its links so every CustomerTag created below
            // refers to a stored customer.
            dao.createOrUpdate(customer);
            final Dao<CustomerTag, Integer> customerTagDao = AppManager.getDatabaseHelper().getDao(CustomerTag.class);
            // getTagList() must be non-null; a NullPointerException here is not caught by the
            // SQLException handler.
            int size = customer.getTagList().size();
            for (int i = 0; i < size; ++i) {
                UserTag tag = customer.getTagList().get(i);
                // Each tag is also saved, stamped with the uid and given its sort key; the null
                // dao makes saveUserTag fetch one for every tag.
                saveUserTag(null, tag);
                CustomerTag customerTag = new CustomerTag(customer, tag);
                // 如果不存在
                if (countCustomerTags(customer.getCustomerId(), tag.getTagId()) == 0) {
                    customerTagDao.createOrUpdate(customerTag);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns the same object, now carrying sortKey, uid, otherMobiles and any derived areaId,
        // even when the write failed.
        return customer;
    }

    public static Customer findCustomerByUserId(int contactUserId, String currUserId) {
        // The int id is converted to its decimal string so both overloads share one query.
        return findCustomerByUserId(String.valueOf(contactUserId), currUserId);
    }

    public static Customer findCustomerByUserId(String userId, String currUserId) {
        Customer result = null;
        try {
            Dao<Customer, Integer> dao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // Requires both the contact's userId and the owning uid to match; null when there is
            // no match.
            result = dao.queryBuilder().where().eq("userId", userId).and().eq("currLoggedUserId", currUserId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<Customer> getCustomerAreas(String currUserId) {
        // Starts as an empty list, so a failure returns an empty list rather than null.
        List<Customer> result = new ArrayList<Customer>();
        try {
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // Groups the user's customers having areaId > 0 by their first two characters, one
            // String[] per prefix. Area ids "330106", "330281" and "110101" produce rows "33" and
            // "11".
            GenericRawResults<String[]> regionResult = customerDao.queryRaw(
                    "select substr(areaId,1,2) as areaId from e_customer where areaId>0 and currLoggedUserId=? group by substr(areaId,1,2);", currUserId);
            // Each returned Customer is not a stored row. It only carries the two-character areaId
            // and the province name. Prefixes with no matching province are dropped.
            for (String[] areas : regionResult.getResults()) {
                Customer c = new Customer();
                c.setAreaId(areas[0]);
                // The region table holds a province under its full code: the prefix followed by 0000.
                RegionLocation regionLocation = getRegionLocationByCode(areas[0] + "0000");
                if (regionLocation != null) {
                    c.setRegionGroupName(regionLocation.getRegionName());
                    result.add(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long countCustomersByArea(int areaId) {
        long count = 0;
        try {
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // The int is compared as a string with the two-character prefix, so callers pass a
            // prefix such as 33. queryRawValue returns the single count(*) value.
            count = customerDao.queryRawValue("select count(*) from e_customer where substr(areaId,1,2)=? and currLoggedUserid=?", String.valueOf(areaId),
                    UserSession.getInstance().getUser().getUid());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public static long countCustomersByLevel(int levelId) {
        long result = 0;
        try {
            List<Customer> list = null;
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // Counts by loading the matching rows and taking their size, for this level and the
            // session user.
            list = customerDao.queryBuilder().where().eq("levelId", levelId).and().eq("currLoggedUserId", UserSession.getInstance().getUser().getUid())
                    .query();
            if (list != null) {
                result = list.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long countActiveCustomersByLevel(int levelId) {
        long result = 0;
        try {
            List<Customer> list = null;
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // The same count as countCustomersByLevel, restricted further to rows with userId > 0.
            list = customerDao.queryBuilder().where().eq("levelId", levelId).and().eq("currLoggedUserId", UserSession.getInstance().getUser().getUid())
                    .and().gt("userId", 0).query();
            if (list != null) {
                result = list.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<Customer> getCustomersByGrade(final String levelType, int levelId) {
        List<Customer> list = null;
        try {
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // A null levelType makes the string switch throw NullPointerException, which is not
            // caught. Any value other than "1" or "3" leaves list null.
            switch (levelType) {
                case "1":
                    // "1" selects the user's customers at exactly this levelId.
                    list = customerDao.queryBuilder().where().eq("levelId", levelId).and().eq("currLoggedUserId", UserSession.getInstance().getUser().getUid())
                            .query();
                    break;
                // "3" binds levelId as a STRING argument so it compares with the two-character
                // prefix; levelId 33 matches area ids starting "33".
                case "3":
                    // 按省份（地区代码前两位）筛选
                    list = customerDao
                            .queryBuilder()
                            .where()
                            .raw("substr(areaId,1,2)=?", new SelectArg(SqlType.STRING, levelId))
                            .and()
                            .eq("currLoggedUserId", UserSession.getInstance().getUser()
                                    .getUid()).query();
                    break;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Customer> getCustomersWithUser(String customerName) {
        List<Customer> list = null;
        try {
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // The argument is compared with currLoggedUserId, and only rows with userId > 0 are
            // returned.
            list = customerDao.queryBuilder().where().eq("currLoggedUserId", customerName).and().gt("userId", 0).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static Customer getCustomerByPhone(String phone) {
        Customer customer = null;
        try {
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            if (phone != null) {
                // All spaces are removed before an exact match: "138 0000 1111" is searched as
                // "13800001111". A null phone is queried as given.
                phone = phone.replaceAll(" ", "");
            }
            customer = customerDao.queryBuilder().where().eq("contactPhone", phone).and().eq("currLoggedUserId", UserSession.getInstance().getUser().getUid())
                    .queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return customer;
    }

    public static List<Customer> getCustomersByTag(UserTag tag) {
        List<Customer> list = null;
        try {
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            // A new prepared query is built on each call; its only placeholder, index 0, is the
            // tag condition inside the subquery.
            PreparedQuery<Customer> preparedQuery = buildCustomersByTagQuery();
            // The UserTag itself is bound and compared against the tag_id column of CustomerTag.
            preparedQuery.setArgumentHolderValue(0, tag);
            list = customerDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static int countCustomersByTag(UserTag tag) {
        int result = 0;
        try {
            Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
            PreparedQuery<Customer> preparedQuery = buildCustomersByTagQuery();
            preparedQuery.setArgumentHolderValue(0, tag);
            List<Customer> list = customerDao.query(preparedQuery);
            // Counts by loading every matching customer; 0 when anything fails.
            result = list.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike most methods here, this one lets SQLException reach the caller, who must bind
     * argument 0 before running the query.
     */
    public static PreparedQuery<Customer> buildCustomersByTagQuery() throws SQLException {
        final Dao<CustomerTag, Integer> customerTagDao = AppManager.getDatabaseHelper().getDao(CustomerTag.class);
        final Dao<Customer, Integer> customerDao = AppManager.getDatabaseHelper().getDao(Customer.class);
        QueryBuilder<CustomerTag, Integer> customerTagQB = customerTagDao.queryBuilder();
        // Only customer_id is selected so the subquery can feed the IN clause below.
        customerTagQB.selectColumns("customer_id");
        // An unbound SelectArg is the placeholder that setArgumentHolderValue(0, …) fills later.
        SelectArg userTagSelectArg = new SelectArg();
        customerTagQB.where().eq("tag_id", userTagSelectArg);
        QueryBuilder<Customer, Integer> customerQB = customerDao.queryBuilder();
        // Outer query: customers whose customer_id appears among the link rows for the bound tag.
        customerQB.where().in("customer_id", customerTagQB);
        return customerQB.prepare();
    }

    public static List<UserTag> getTagsByCustomer(Customer customer) {
        List<UserTag> list = null;
        try {
            Dao<UserTag, Integer> tagDao = AppManager.getDatabaseHelper().getDao(UserTag.class);
            PreparedQuery<UserTag> preparedQuery = buildTagsByCustomerQuery();
            if (customer != null) {
                preparedQuery.setArgumentHolderValue(0, customer);
            }
            list = tagDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Mirrors buildCustomersByTagQuery in the other direction: tags whose tag_id appears among the
     * link rows for the customer bound at index 0.
     */
    public static PreparedQuery<UserTag> buildTagsByCustomerQuery() throws SQLException {
        final Dao<CustomerTag, Integer> customerTagDao = AppManager.getDatabaseHelper().getDao(CustomerTag.class);
        final Dao<UserTag, Integer> tagDao = AppManager.getDatabaseHelper().getDao(UserTag.class);
        QueryBuilder<CustomerTag, Integer> customerTagQB = customerTagDao.queryBuilder();
        customerTagQB.selectColumns("tag_id");
        SelectArg customerSelectArg = new SelectArg();
        customerTagQB.where().eq("customer_id", customerSelectArg);
        QueryBuilder<UserTag, Integer> tagQB = tagDao.queryBuilder();
        tagQB.where().in("tag_id", customerTagQB);
        return tagQB.prepare();
    }

    public static void addTagToCustomers(List<Customer> customers, UserTag tag) {
        try {
            final Dao<CustomerTag, Integer> customerTagDao = AppManager.getDatabaseHelper().getDao(CustomerTag.class);
            // A null list or null tag does nothing.
            if (customers != null && tag != null) {
                int size = customers.size();
                for (int i = 0; i < size; ++i) {
                    Customer c = customers.get(i);
                    CustomerTag customerTag = new CustomerTag(c, tag);
                    // 如果不存在
                    if (countCustomerTags(c.getCustomerId(), tag.getTagId()) == 0) {
                        customerTagDao.createOrUpdate(customerTag);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void removeCustomersFromTag(int tagId, List<Customer> customers) {
        try {
            final Dao<CustomerTag, Integer> customerTagDao = AppManager.getDatabaseHelper().getDao(CustomerTag.class);
            // One DeleteBuilder serves every iteration; each where() call starts a fresh
            // condition, so each delete targets only the current pair.
            DeleteBuilder<CustomerTag, Integer> deleteBuilder = customerTagDao.deleteBuilder();
            if (customers != null) {
                int size = customers.size();
                for (int i = 0; i < size; ++i) {
                    int customerId = customers.get(i).getCustomerId();
                    // The delete runs only when countCustomerTags finds a link; a failed count
                    // returns 0 and skips it.
                    if (SellerDao.countCustomerTags(customerId, tagId) > 0) {
                        Where<CustomerTag, Integer> where = deleteBuilder.where();
                        where.eq("tag_id", tagId).and().eq("customer_id", customerId);
                        deleteBuilder.setWhere(where);
                        int count = customerTagDao.delete(deleteBuilder.prepare());
                        // Logs how many link rows the delete removed.
                        LogUtil.log("test", "count:" + count);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static int countCustomerTags(int customerId, int tagId) {
        int result = 0;
        try {
            Dao<CustomerTag, Integer> customerTagDao = (Dao<CustomerTag, Integer>) AppManager.getDatabaseHelper().getDao(CustomerTag.class);
            List<CustomerTag> customerTags;
            // Returns the number of link rows for the pair; callers read 0 as "no link", and a
            // failed query also yields 0.
            customerTags = customerTagDao.queryBuilder()
                    .where().eq("customer_id", customerId)
                    .and().eq("tag_id", tagId)
                    .query();
            if (customerTags != null) {
                result = customerTags.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除用户所对应的所有标签的值
     *
     * @param customerId
     */
    public static void deleteCustomerTagsByCustomer(int customerId) {
        try {
            Dao<CustomerTag, Integer> customerTagDao = (Dao<CustomerTag, Integer>) AppManager.getDatabaseHelper().getDao(CustomerTag.class);
            DeleteBuilder<CustomerTag, Integer> deleteBuilder = customerTagDao.deleteBuilder();
            // Only link rows are removed; the customer and its tags stay stored.
            Where<CustomerTag, Integer> where = deleteBuilder.where();
            where.eq("customer_id", customerId);
            deleteBuilder.setWhere(where);
            customerTagDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除标签所对应的所有用户
     *
     * @param tagId
     */
    public static void deleteCustomerTagsByTag(int tagId) {
        try {
            Dao<CustomerTag, Integer> customerTagDao = (Dao<CustomerTag, Integer>) AppManager.getDatabaseHelper().getDao(CustomerTag.class);
            DeleteBuilder<CustomerTag, Integer> deleteBuilder = customerTagDao.deleteBuilder();
            // Only link rows are removed; the tag and its customers stay stored.
            Where<CustomerTag, Integer> where = deleteBuilder.where();
            where.eq("tag_id", tagId);
            deleteBuilder.setWhere(where);
            customerTagDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据名字获取拼音，并且只返回第一个字的大写字母，其他符号全部用#代替
     *
     * @param name
     * @return
     */
    public static String getFirstLetter(String name) {
        String parent = "#";
        PinyinConverter pinyin = PinyinConverter.getInstance();
        // Examples: a name beginning with 张 converts to pinyin starting "z" and gives "Z"; "3号"
        // gives "#", and an empty result also stays "#".
        name = pinyin.toPinyin(name);
        if (name.length() > 0) {
            parent = name.substring(0, 1).toUpperCase();
            if (!parent.matches("[A-Z]")) {
                parent = "#";
            }
        }
        return parent;
    }

    public static ArrayList<GoodsInfoList> queryGoodsInfoPage(String uid, int page,
                                                              int pageSize, int cateId, int saveType, String timeOrder, String priceOrder) {
        ArrayList<GoodsInfoList> result = null;
        try {
            Dao<GoodsInfoList, Integer> dao = AppManager.getDatabaseHelper().getDao(GoodsInfoList.class);
            QueryBuilder<GoodsInfoList, Integer> queryBuilder = dao.queryBuilder();
            // page is zero-based: page 2 with pageSize 20 skips 40 rows and returns rows 41 to 60.
            queryBuilder.offset((long) (page * pageSize)).limit((long) pageSize);
            // All three must match: category, saveType and the owning uid. The category column is
            // spelled "caetoryId".
            Where<GoodsInfoList, Integer> where = queryBuilder.where();
            where.eq("caetoryId", cateId).and().eq("saveType", saveType).and()
                    .eq("uid", uid);
            queryBuilder.setWhere(where);
            // Price ordering is added before time ordering, so price is the primary sort when both
            // are given. Any value other than "asc", including "desc", sorts descending.
            if (priceOrder != null) {
                queryBuilder.orderBy("price", priceOrder.equals("asc") ? true : false);
            }
            if (timeOrder != null) {
                queryBuilder
                        .orderBy("offShelvesTime",
                                timeOrder.equals("asc") ? true : false);
            }
            result = (ArrayList<GoodsInfoList>) queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void saveGoodsInfoList(ArrayList<GoodsInfoList> list) {
        try {
            Dao<GoodsInfoList, Integer> dao = AppManager.getDatabaseHelper().getDao(GoodsInfoList.class);
            // Upserts each item and deletes nothing; a null list throws inside the try and is
            // printed.
            int length = list.size();
            for (int i = 0; i < length; ++i) {
                dao.createOrUpdate(list.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveGoodsCategories(ArrayList<GoodsCategoryList> list) {
        try {
            Dao<GoodsCategoryList, Integer> dao = AppManager.getDatabaseHelper().getDao(GoodsCategoryList.class);
            // Same upsert loop as saveGoodsInfoList, for categories.
            int length = list.size();
            for (int i = 0; i < length; ++i) {
                dao.createOrUpdate(list.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveUploadImageCount(UploadImageCount uploadImageCount) {
        try {
            Dao<UploadImageCount, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadImageCount.class);
            // Finds any stored row for the same goodIds so the new object can reuse its id.
            ArrayList<UploadImageCount> result = (ArrayList<UploadImageCount>) dao
                    .queryBuilder().where()
                    .eq("goodIds", uploadImageCount.getGoodIds()).query();
            if (result != null && !result.isEmpty()) {
                // Copying the id makes createOrUpdate update that row instead of inserting a
                // second: a stored row with id 7 for the same goodIds gives the new object id 7.
                uploadImageCount.setId(result.get(0).getId());
            }
            // Any failure here is swallowed without printing.
            dao.createOrUpdate(uploadImageCount);
        } catch (Exception e) {
        }
    }

    public static UploadImageCount getUploadImageCount(String name, Object value) {
        ArrayList<UploadImageCount> result = null;
        try {
            Dao<UploadImageCount, Integer> dao = AppManager.getDatabaseHelper().getDao(UploadImageCount.class);
            // name is a column chosen by the caller; the first matching row is returned, or null
            // when none match or the query fails.
            result = (ArrayList<UploadImageCount>) dao.queryBuilder().where()
                    .eq(name, value).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }
}
