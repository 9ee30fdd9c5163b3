package com.zennetec.sdk.utils

import b60.f
import b60.s
import e20.f0_2
import x50.w_2

interface VideoApi {

	/**
	 * The id is inserted into the path before ".json", giving api/v2/video/abc.json for "abc".
	 */
	@f("api/v2/video/{videoId}.json")
	suspend fun getVideo(
		@s("videoId") videoId: String
	): w_2<f0_2>

}
