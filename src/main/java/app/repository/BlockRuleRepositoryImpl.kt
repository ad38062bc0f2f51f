/*
 * Stores block rules through the DAO and turns any exception from it into a Failure carrying a
 * DatabaseError. Adding a rule inserts the row, reloads the in-memory list of enabled rules, then
 * runs the blocked-thread reclassification over the database. Deleting only reloads that list. The
 * two read methods query the DAO on every call rather than using the list.
 */
package app.repository

import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.LicenseDatabaseReclassifier
import com.evdezo.smsmanager.data.db.dao.BlockRuleDao
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.domain.model.BlockRule

class BlockRuleRepositoryImpl internal constructor(
  private val blockRuleDao: BlockRuleDao,
  private val database: AppDatabase,
) : BlockRuleRepository {

  @Volatile
  private var cachedRules: List<BlockRule> = emptyList()

  override suspend fun addRule(rule: BlockRule): Result<Unit> {
    return try {
      // The rule type is stored by its enum name, and the fields are passed by position, so they
      // must follow the entity constructor's order.
      blockRuleDao.insert(BlockRuleEntity(rule.id, rule.name, rule.type.name, rule.pattern, rule.isEnabled, rule.createdAt, rule.updatedAt, rule.description, rule.blockCount))
      // Steps run in order and stop at the first exception. A failing insert leaves everything
      // unchanged, but if the refresh or the pass throws, the row is already inserted and Failure
      // is still returned.
      refreshRules()
      reclassifyThreads()
      Result.Success(Unit)
    } catch (e: Exception) {
      Result.Failure(AppError.DatabaseError("Failed to add block rule: ${e.message}", e))
    }
  }

  override suspend fun deleteRule(ruleId: String): Result<Unit> {
    return try {
      // A delete only reloads the enabled list; no reclassification pass runs here.
      blockRuleDao.deleteById(ruleId)
      refreshRules()
      Result.Success(Unit)
    } catch (e: Exception) {
      Result.Failure(AppError.DatabaseError("Failed to delete block rule: ${e.message}", e))
    }
  }

  override suspend fun getAllRules(): Result<List<BlockRule>> {
    return try {
      val list = blockRuleDao.getAll()
      Result.Success(list.map(BlockRuleEntity::toDomain))
    } catch (e: Exception) {
      Result.Failure(AppError.DatabaseError("Failed to get block rules: ${e.message}", e))
    }
  }

  override suspend fun getEnabledRules(): Result<List<BlockRule>> {
    return try {
      val list = blockRuleDao.getEnabled()
      Result.Success(list.map(BlockRuleEntity::toDomain))
    } catch (e: Exception) {
      Result.Failure(AppError.DatabaseError("Failed to get enabled block rules: ${e.message}", e))
    }
  }

  /**
   * بازسازی حافظه نهان قوانین مسدودسازی از DAO.
   */
  private suspend fun refreshRules() {
    cachedRules = blockRuleDao.getEnabled().map(BlockRuleEntity::toDomain)
  }

  /**
   * Runs after a rule is added: the received messages of every stored thread that the enabled
   * rules now block move to Blocked, by the same pass the start-up runs.
   */
  private suspend fun reclassifyThreads() {
    LicenseDatabaseReclassifier.reclassifyBlocked(database)
  }
}
