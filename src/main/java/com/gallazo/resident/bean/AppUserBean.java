package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

/**
 * App user with optional doctor, resident, community and station parts. It is Serializable, so
 * every non-transient field must hold a Serializable value, or writing it throws
 * NotSerializableException.
 */
public class AppUserBean implements Serializable {

    /**
     * "appUserId": "ce5823ff-59ed-4eff-b74a-b3ad36fe0310","accountType": "0","password": "",
     * "userSex": "0","ctime": "1495621748273",
     * "mtime": "1495621748273","androidToken": "1a59f90235c306de825","doctor": {
     * "doctorId": "497ee4f6-4fb6-491f-9252-932d94577be4","appUserId": "3e57597e-1ce6-4edd-8682-e3878f69b6c5","hospital": "人民医院",
     * "department": "中医部","position": "主治医生","certificateArea": "浙江省",
     * "certificateCategory": "签证类型","issuingAuthority": "签发机关","location": "综合检测","isDeleted": 0,"refuseReason": null,
     * "ctime": 1496057224806,"mtime": 1496057224865},"labels": [
     * {"labelId": "cf2ecd2a-cb45-40b8-88c1-d0a49b6f87c7","appUserId": "c748f560-159a-4f99-ab73-22de8348ff38","code": "1","name": "高血压","ctime": 1495852182872,"mtime": 1495852182872},
     * {"labelId": "7d35f2ee-2ac2-44dd-9b4c-1f24c960d480","appUserId": "c748f560-159a-4f99-ab73-22de8348ff38","code": "2","name": "高血糖","ctime": 1495852182861,"mtime": 1495852182861},
     * {"labelId": "988b3390-b5a9-4032-8eb0-5380ec29c330","appUserId": "c748f560-159a-4f99-ab73-22de8348ff38","code": "3","name": "心脏病","ctime": 1495852182821,"mtime": 1495852182821}],
     * "residents": {
     * "residentId": "7a4781a9-a740-420c-acb5-3a72690aeb2a","appUserId": "1ef7a3e4-8b14-42fe-9de4-c55b3a662e46","birthDay": 620727600000,
     * "healthProfileCode": 1234,"familyHistory": null,"allergy": null,"sensitizationDrug": "没有","demandDescription": "没有描叙","medicalHistoryInfo": null,
     * "currentHealthInfo": null,"reserved": "保留","ctime": 1496130678930,"mtime": 1496130679092,
     * "isDeleted": 0,"serviceUrl": "a7a3aa50-60fc-4ec0-8002-8717989cac68"}
     */
    public SignedBeanItem signedInfo;
    public SignedBeanItem signed;
    public String appUserId;
    public String accountType;
    public String userName;
    public String password;
    public String email;
    public String mobilePhone;
    public String userSex;
    public String userSexName;
    /**
     * ctime and mtime are strings here, for example "1495621748273", while several other beans
     * hold them as long.
     */
    public String ctime;
    public String mtime;
    public String androidToken;
    public String description;
    public String remark;
    public Doctor doctor;
    /**
     * Boxed, so it is null when the server omits it.
     */
    public Long loginCount;
    public List<LableBean> labels;
    public List<DictionaryBean> peoples;
    public Resident residents;
    public String isAdmin;
    public String iosToken;
    public String isNeedImprove;
    public ServiceStationBean station;
    public String easemobPassword;
    public String easemobUserName;
    public String icoImage;
    public String userNickname;
    public Community community;
    /**
     * Boxed epoch milliseconds, so it is null when absent.
     */
    public Long birthDay;
    public String idNumber;
    public String isDeleted;
    /**
     * Not in the sample response. It defaults to false until set.
     */
    public boolean isSelect;
}
