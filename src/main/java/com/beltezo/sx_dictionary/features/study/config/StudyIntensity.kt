package com.beltezo.sx_dictionary.features.study.config

/**
 * 定义不同的学习强度等级。
 *
 * 学习模块参数使用说明
 * 1，基础适应参数 (Basic Adaptation Parameters)
 * cycleActivityWeights: Map<Int, Double>?
 * 作用: 设定不同学习活动（乱序选择、听力训练、拼写测试）在一个循环中的"权重"，以决定活动出现的频率和学习重点。
 * 说明: 值越高，该类型的活动在一个循环中出现得越多。
 * reviewIntervalsDays: List<Int>?
 * 作用: 自定义单词在被标记为"熟悉"后，需要"沉淀"的天数。
 * 说明: 列表中的每个数字代表一次沉淀。例如，[0, 1, 3] 意味着新词在今天学习，明天再复习一次，3天后再复习一次。该列表可以动态改变。
 2，核心目标与里程碑 (Core Goals & Milestones)
 cyclePassScoreThreshold: Int?
 作用: 定义一个学习循环的"基础通过分数"。
 说明: 例如，70 表示70.0%。如果一个循环结束时的总分达到或超过此值，即判定为"正确完成循环"。
 masteryThreshold: BigDecimal?
 作用: 定义单词被视为"学习完成"的调整后正确率阈值。
 说明: 例如，BigDecimal("0.85") 表示85%。当一个单词的"调整后正确率"（总正确数 / 总复习次数）首次达到或超过此值时，系统会触发长期记忆巩固机制。Tier 1 (可循环阶段): 正确率达到此阈值时，该词的在可循环练习状态改为(tag=2,正确完成)的循环词。Tier 2 (长期巩固阶段):
 正确率达到此阈值时并以当前时间开始新的计划的被动复习阶段（第一个复习在"明天"），进入正常间隔复习流程，不再进入未完成词表。
 minReviewCountForMastery: Int?
 作用: 定义单词达到"学习完成"状态所需的最小复习次数。
 说明: 例如，设为2时，一个单词至少需要被预览2次才算完成。这可以防止因首次预览就碰巧答对而过早"毕业"的情况。
 familiarityUpdateWeightMultiplier: Double?
 作用: "熟悉度"更新权重乘数，控制"熟悉按钮"的分数影响。
 说明: 此乘数会放大"熟悉"按钮带来的权重。设为1.0时，为标准效果；小于1.0会削弱"熟悉"的加分效果（更严格）；大于1.0会增强"熟悉"的加分效果（更宽松）。
 3，高级控制与调优 (Advanced Control & Tuning)
 stubbornWordThreshold: Int?
 作用: 定义一个单词被标记为"顽固词"所需的错误次数。
 说明: 当一个词的 failedCount (错误次数) 达到此阈值时，该词将在预览中被高亮显示。0为禁用此功能。
 stubbornWordIntervalMinutes: Long?
 作用: 改变一个"顽固词"的黑名单冷却时间。
 说明: 定义一个顽固词在答错后，需要等待多少分钟才能再次出现。
 lapseIntervalHours: Long?
 作用: 改变一个"遗忘词"的复习间隔时间。
 说明: 当用户在预览中点击"不熟悉"或在听写时答错时，系统会给该词打上"遗忘"标签，并添加一个新的复习计划。入默认间隔为几小时。
 maxRepetitionsInSession: Int?
 作用: 单个单词在单次预览中的最大（显示+拼写）模式切换次数。
 说明: 默认的显示模式切换是基于答对/答错。如果一个单词的"显示"或"拼写"模式被重复切换的次数达到此上限，系统将强制加入缓存以终止循环,退出集合的移动 stuckList分类。
 favoriteTriggerCount: Int?
 作用: 定义单词被标记为"收藏词"所需的错误次数阈值
 说明: 当一个词的 failedCount (错误次数) 达到此阈值时，该词将加入favorites 数据库
 */
enum class StudyIntensity {
    /**
     * Each constant is a key in StudyParameterStore.MODE_PARAMS. A new constant without an entry
     * there reads as null. From RELAXED to INTENSIVE the settings tighten: pass score 65/70/76,
     * mastery 0.75/0.85/0.90, minimum reviews 2/3/4, stubborn threshold 4/3/2.
     */
    RELAXED, // 舒缓
    STANDARD, // 标准
    /**
     * The strictest level: it has the largest review schedule, with nine intervals.
     */
    INTENSIVE // 强化
}
