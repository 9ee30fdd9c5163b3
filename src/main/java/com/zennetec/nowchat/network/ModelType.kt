/*
 * Model kinds mapped to JSON names; UNKNOWN has no @Json, so it uses its constant name.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.Json

enum class ModelType {
	@Json(name = "llm") LLM,
	@Json(name = "nlu") NLU,
	@Json(name = "nlu_keyword") NLU_KEYWORD,
	UNKNOWN
}
