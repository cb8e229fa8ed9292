/*
 * Holds one article record, the detail object of ArticleDetailBean. readCount, keepCount and the
 * paging fields are int and read 0 when absent. The three time fields are long. categoryId,
 * sortCode and the flag-like fields such as isRelease, isDelete and the isShow ones are kept as
 * String, so they must be compared as strings.
 */
package com.gallazo.resident.bean;

public class ActicleDetailBeanItem {

    /**
     * articleId : de4b574b-1368-4585-b6d4-c5f6444a47f9
     * moduleId : 1ba8c028-81a6-474a-947b-0526bb7a830d
     * ctime : 1513137811000
     * articleTitle : 你准备好参加圣诞节啦吗?
     * description : 你准备好参加圣诞节啦
     * categoryId : 2
     * mtime : 1513137820000
     * releaseDate : 1513137600000
     * isRelease : 0
     * readCount : 12
     * sortCode : 0
     * isDelete : 0
     * isShowInHome : 1
     * isShowResident : 1
     * isShowDoctor : 0
     * userId : 47c41fbd-3bfe-4075-afd0-0d3ffe5f6b35
     * pageIndex : 1
     * pageSize : 10
     */
    public String retUserArticleId;
    public int pageIndex;
    public String isKeep;
    public String articleId;
    public String moduleId;
    public long ctime;
    public String articleTitle;
    public String description;
    public String categoryId;
    public long mtime;
    public String imageUrl;
    public String thumbnailImageUrl;
    public String h5Url;
    public long releaseDate;
    public String isRelease;
    public int readCount;
    public int keepCount;
    public String sortCode;
    public String isDelete;
    public String isShowInHome;
    public String isShowResident;
    public String isShowDoctor;
    public String userId;
    public int pageSize;
}
