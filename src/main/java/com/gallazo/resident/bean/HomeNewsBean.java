/*
 * Serializable holder with public fields for ids, title, author, summary, display and release
 * flags, image and page URLs, category data and paging fields.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

/** 文章 banner 公告 */

public class HomeNewsBean implements Serializable{
	public String communityAnnouncementId;
	public String communityId;
	public String userId;
	public String articleTitle;
	public String articleAuthor;
	public String summary;
	public String isShowInHome;
	public String isShowDoctor;
	public String isShowResident;
	public String keepCount;
	public String isKeep;
	public String retUserArticleId;
	/**
	 * ctime and mtime are Strings here, while several other beans in this package hold them as
	 * Long.
	 */
	public String ctime;
	public String mtime;
	public String thumbnailImageUrl;
	public String imageUrl;
	public String articleId;
	public String moduleName;
	/**
	 * readCount is a nullable Integer, whereas keepCount and sortCode are kept as Strings.
	 */
	public Integer readCount;
	public String isDelete;
	public String isRelease;
	public String releaseDate;
	public String moduleId;
	public String description;
	public String categoryId;
	public String categoryName;
	public String sortCode;
	public String htmlUrl;
	public String h5Url;
	public String title;
	public int pageIndex;
	public int pageSize;
	
}
