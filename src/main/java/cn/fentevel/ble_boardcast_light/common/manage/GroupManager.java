/*
 * Stores and reads Group records through the shared DbManager handle, reached through a
 * double-checked lazy singleton. Saving calls delete before save, and queries by room compare the
 * roomId column as text. getUseID scans the stored ids for the smallest free one. The list reads
 * return an empty list when no database handle exists yet.
 */
package cn.fentevel.ble_boardcast_light.common.manage;

import cn.fentevel.ble_boardcast_light.common.model.Group;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GroupManager {

    /**
     * Volatile so that the double-checked lock in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile GroupManager _instance = null;  //声明成 volatile

    public static GroupManager getInstance() {
        if (_instance == null) {  //懒汉式
            synchronized (GroupManager.class) {
                if (_instance == null) {
                    //二次检查
                    _instance = new GroupManager();
                }
            }
        }
        return _instance;
    }

    private GroupManager() {
    }

    public void deleteInfo() {
        DbManager.getInstance().getLiteOrm().delete(Group.class);
    }


    public void deleteInfo(List<Group> list) {
        DbManager.getInstance().getLiteOrm().delete(list);
    }

    public void deleteInfo(Group info) {
        DbManager.getInstance().getLiteOrm().delete(info);
    }

    /**
     * Calls delete before save, so any record the ORM matches to this object is removed before the
     * new state is written.
     */
    public void saveInfo(Group info) {
        DbManager.getInstance().getLiteOrm().delete(info);
        DbManager.getInstance().getLiteOrm().save(info);

    }

    public void saveInfoList(List<Group> list) {
        DbManager.getInstance().getLiteOrm().delete(list);
        DbManager.getInstance().getLiteOrm().save(list);
    }

    public ArrayList<Group> getInfoList() {
        ArrayList<Group> dbList = new ArrayList<>();
        // Without a handle (no activity yet) the result is an empty list rather than null.
        if (DbManager.getInstance().getLiteOrm() != null) {
            List<Group> list = DbManager.getInstance().getLiteOrm().query(Group.class);
            dbList.addAll(list);
        }
        return dbList;
    }

    /**
     * Finds the groups whose roomId column equals the given room id, passing the value as text.
     */
    public ArrayList<Group> getInfoList(int roomId) {
        ArrayList<Group> dbList = new ArrayList<>();
        if (DbManager.getInstance().getLiteOrm() != null) {

            QueryBuilder<Group> qb = new QueryBuilder<Group>(Group.class)
                    .whereEquals("roomId", "" + roomId);
            List<Group> list = DbManager.getInstance().getLiteOrm().query(qb);
            dbList.addAll(list);
        }
        return dbList;
    }


    /**
     * Returns the smallest id in 0..9999 that no stored group holds, checking each candidate
     * against the whole list; with ids 0, 1 and 3 stored it returns 2. If all 10000 are taken it
     * returns 0.
     */
    public int getUseID() {
        List<Group> list = DbManager.getInstance().getLiteOrm().query(Group.class);
        for (int i = 0; i < 10000; i++) {

            boolean isUsed = false;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == i) {
                    isUsed = true;
                    break;
                }
            }


            if (!isUsed) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Runs the same room query as getInfoList(int), then keeps only the groups whose name is not
     * "_group_all".
     */
    public ArrayList<Group> getInfoListNotAll(int roomId) {
        ArrayList<Group> dbList = new ArrayList<>();
        ArrayList<Group> newList = new ArrayList<>();
        if (DbManager.getInstance().getLiteOrm() != null) {

            QueryBuilder<Group> qb = new QueryBuilder<Group>(Group.class)
                    .whereEquals("roomId", "" + roomId);
            List<Group> list = DbManager.getInstance().getLiteOrm().query(qb);
            dbList.addAll(list);
        }

        for (Group group : dbList) {
            if (!group.getName().equals("_group_all")) {
                newList.add(group);
            }
        }

        return newList;

    }

}
