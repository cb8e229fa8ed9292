package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A community with its service stations. It is Serializable, so stations must hold Serializable
 * values. Times are long epoch milliseconds. Coordinates are strings such as "58.171028".
 */
public class Community implements Serializable {

    /**
     * "communityId": "ad82c5dd-6641-409d-9671-ae208b96b6a5","name": "布斯市","doctorCount": 0,"signedCount": 0,
     * "pointLongitude": "221.244934","pointLatitude": "58.171028","address": "渡边区菜菜洲路j座478室",
     * "remark": "西山总站","cityId": "da104d99-beda-4d5d-bc9c-cf833c824ab1",
     * "department": "吴霞市","hospital": "布斯市青浦市人民医院","ctime": 1496130615342,
     * "mtime": 1496130615625,"isDeleted": 0
     * "introduce": "总介绍"
     * <p>
     * "total": 3,"list": [
     * "communityId": "ad82c5dd-6641-409d-9671-ae208b96b6a5","name": "布斯市",
     * "cityId": "da104d99-beda-4d5d-bc9c-cf833c824ab1",
     * "department": "吴霞市","hospital": "布斯市青浦市人民医院","ctime": 1496130615342,
     * "mtime": 1496130615625,"isDeleted": 0
     * "doctorCount": 0
     * "signedCount": 0
     * "pointLongitude": "221.244934","pointLatitude": "58.171028","address": "渡边区菜菜洲路j座478室",
     * "introduce": "总介绍"
     * <p>
     * "communityId": "ad82c5dd-6641-409d-9671-ae208b96b6a5","name": "布斯市",
     * "cityId": "da104d99-beda-4d5d-bc9c-cf833c824ab1",
     * "department": "吴霞市","hospital": "布斯市青浦市人民医院","ctime": 1496130615342,
     * "mtime": 1496130615625,"isDeleted": 0
     * "doctorCount": 0
     * "signedCount": 0
     * "pointLongitude": "221.244934","pointLatitude": "58.171028","address": "渡边区菜菜洲路j座478室",
     * "introduce": "总介绍"
     */

    public String communityId;
    public String name;
    public String cityId;
    public String county;
    public String telephone;
    public String imageUrl;
    public String department;
    public String hospital;
    public long ctime;
    public long mtime;
    public String isDeleted;
    public String introduce;
    /**
     * Boxed counts, so they are null when absent. The sample sends 0.
     */
    public Integer doctorCount;
    public Integer signedCount;
    public String pointLongitude;
    public String pointLatitude;
    public String address;
    public String cityName;
    /**
     * Paging echo; these default to 0 when absent.
     */
    public int pageIndex;
    public int pageSize;
    public List<ServiceStationBean> stations;
}
