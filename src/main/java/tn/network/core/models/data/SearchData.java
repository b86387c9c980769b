/*
 * Holds one page of search results read from JSON: the matched profiles, request parameters, a
 * page caption, banners and a flirtcast form. After parsing, only the profile list can be
 * replaced, through setUsers; every other field is read-only.
 */
package tn.network.core.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

import tn.network.core.models.data.profile.Profile;

public class SearchData {

	@Expose private List<Profile> users;
	@Expose private DataParams params;
	private SearchAttributes attributes;
	@Expose private String pageCaption;
	@Expose private SearchBanners banners;
	@Expose private FlirtcastForm flirtcastForm;

	public SearchData() {
		//Empty constructor
	}

	public List<Profile> getUsers() {
		return users;
	}

	public DataParams getParams() {
		return params;
	}

	public SearchAttributes getAttributes() {
		return attributes;
	}

	public String getPageCaption() {
		return pageCaption;
	}

	public SearchBanners getBanners() {
		return banners;
	}

	public void setUsers(List<Profile> users) {
		this.users = users;
	}

	public FlirtcastForm getFlirtcastForm() {
		return flirtcastForm;
	}
}
