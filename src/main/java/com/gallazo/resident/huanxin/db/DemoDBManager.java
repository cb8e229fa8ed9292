package com.gallazo.resident.huanxin.db;

/**
 * 聊天的本地数据库管理。切换用户前closeDB，下一个用户用自己的库。
 * The chat service here keeps its conversations in memory, so there is no database to open or close.
 */
public class DemoDBManager {

    private static DemoDBManager dbMgr = new DemoDBManager();

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    public synchronized void closeDB() {
    }
}
