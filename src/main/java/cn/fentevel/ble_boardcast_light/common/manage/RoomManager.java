/*
 * Stores and reads Room records through the shared DbManager handle, reached through a
 * double-checked lazy singleton as GroupManager is. Saves delete before writing. The list reads
 * order by ascending id and return an empty list when no database handle exists yet.
 * getCanEditList filters on the isCanEdit column, getInfoListNotAll drops the room named
 * "_room_all", and getUseID finds the smallest unused id.
 */
package cn.fentevel.ble_boardcast_light.common.manage;

import cn.fentevel.ble_boardcast_light.common.model.Room;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class RoomManager {

    private static volatile RoomManager _instance = null;  //声明成 volatile

    public static RoomManager getInstance() {
        if (_instance == null) {  //懒汉式
            synchronized (RoomManager.class) {
                if (_instance == null) {
                    //二次检查
                    _instance = new RoomManager();
                }
            }
        }
        return _instance;
    }

    private RoomManager() {
    }

    public void deleteInfo() {
        DbManager.getInstance().getLiteOrm().delete(Room.class);
    }



    public void deleteInfo(Room info) {
        DbManager.getInstance().getLiteOrm().delete(info);
    }

    /**
     * Deletes and then saves, so the ORM's existing copy is removed before the new state is
     * written.
     */
    public void saveInfo(Room info) {
        DbManager.getInstance().getLiteOrm().delete(info);
        DbManager.getInstance().getLiteOrm().save(info);

    }

    public void saveInfoList(List<Room> list) {
        DbManager.getInstance().getLiteOrm().delete(list);
        DbManager.getInstance().getLiteOrm().save(list);
    }

    public ArrayList<Room> getInfoList() {
        ArrayList<Room> dbList = new ArrayList<>();
        if (DbManager.getInstance().getLiteOrm() != null) {
            QueryBuilder<Room> qb = new QueryBuilder<Room>(Room.class).appendOrderAscBy("id");
            List<Room> list = DbManager.getInstance().getLiteOrm().query(qb);
            dbList.addAll(list);
        }
        return dbList;
    }


    public ArrayList<Room> getCanEditList() {
        ArrayList<Room> dbList = new ArrayList<>();
        if (DbManager.getInstance().getLiteOrm() != null) {
            // Passes true as the match value for the isCanEdit column, where GroupManager's room
            // queries compare against a string.
            QueryBuilder<Room> qb = new QueryBuilder<Room>(Room.class).whereEquals("isCanEdit",true).appendOrderAscBy("id");
            List<Room> list = DbManager.getInstance().getLiteOrm().query(qb);
            dbList.addAll(list);
        }
        return dbList;
    }



    public ArrayList<Room> getInfoListNotAll() {
        ArrayList<Room> dbList = new ArrayList<>();
        if (DbManager.getInstance().getLiteOrm() != null) {
            QueryBuilder<Room> qb = new QueryBuilder<>(Room.class).appendOrderAscBy("id");
            List<Room> list = DbManager.getInstance().getLiteOrm().query(qb);
            dbList.addAll(list);
        }
        ArrayList<Room> newList = new ArrayList<>();
        // The name filter runs in memory after the query, so the ascending id order is kept.
        for (Room room : dbList) {
            if (!room.getName().equals("_room_all")) {
                newList.add(room);
            }
        }
        return newList;
    }


    /**
     * Scans 0..9999 for the first id no stored room has; with ids 0 to 4 stored it returns 5. It
     * falls back to 0 when every candidate is used.
     */
    public int getUseID() {
        List<Room> list = DbManager.getInstance().getLiteOrm().query(Room.class);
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

}
